/*
 * Runs once the media player has prepared a VAST video. It reports the duration to the
 * controller's video listener, adjusts the skip offset and sets full volume. It then calibrates
 * companion ads, the progress bar and the radial countdown from that duration and the close-button
 * delay. Finally it marks calibration as done on the controller.
 */
package app.ads.mopub

import androidx.media2.player.MediaPlayer
import com.mopub.mobileads.VastVideoViewController
import java.util.concurrent.Executor

class VideoPreparedRunnable(
    private val mediaPlayer: MediaPlayer,
    private val controller: VastVideoViewController,
    private val executor: Executor
): Runnable {

    override fun run() {
        controller.videoListener.onVideoPrepared(mediaPlayer.duration)
        controller.adjustSkipOffset()

        controller.mediaPlayer.setPlayerVolume(1f)

        // The same mediaPlayer.duration value feeds the listener, companion ads and progress bar,
        // truncated by toInt for the last two.
        controller.companionListener.onCompanionAdsReady(controller.companionAds, mediaPlayer.duration.toInt())

        controller.progressBarWidget.calibrateAndMakeVisible(mediaPlayer.duration.toInt(), controller.showCloseButtonDelay)
        controller.radialCountdownWidget.calibrateAndMakeVisible(controller.showCloseButtonDelay)

        // The countdown is seeded from the player's current position, truncated to Int, so
        // playback that has already started is counted.
        controller.radialCountdownWidget.updateCountdownProgress(controller.showCloseButtonDelay, mediaPlayer.currentPosition.toInt())

        controller.isCalibrationDone = true
    }
}
