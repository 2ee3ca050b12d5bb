// Stand-in for androidx.media2's MediaPlayer (media2-player is not served here; no media can be
// played): with no media item loaded, its duration and position are 0; it keeps the volume it is given.
package androidx.media2.player;

public class MediaPlayer {
    private long duration;
    private long currentPosition;
    private float playerVolume = 1f;

    public long getDuration() { return duration; }
    public long getCurrentPosition() { return currentPosition; }
    public void setPlayerVolume(float volume) { playerVolume = volume; }
}
