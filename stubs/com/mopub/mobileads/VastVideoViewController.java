// Stand-in for the MoPub SDK's VAST video controller (retired, not served here): the state and
// widgets the app's prepared-video step sets.
package com.mopub.mobileads;

import androidx.media2.player.MediaPlayer;

import java.util.Set;

public class VastVideoViewController {
    public interface VideoListener {
        void onVideoPrepared(long durationMillis);
    }

    public interface CompanionListener {
        void onCompanionAdsReady(Set<?> companionAds, int durationMillis);
    }

    /** A progress bar across the video's length. */
    public static class ProgressBarWidget {
        public int max;
        public int closeDelay;

        public void calibrateAndMakeVisible(int durationMillis, int closeDelayMillis) {
            max = durationMillis;
            closeDelay = closeDelayMillis;
        }
    }

    /** The countdown to the close button. */
    public static class RadialCountdownWidget {
        public int remaining;

        public void calibrateAndMakeVisible(int closeDelayMillis) {
            remaining = closeDelayMillis;
        }

        public void updateCountdownProgress(int closeDelayMillis, int positionMillis) {
            remaining = Math.max(0, closeDelayMillis - positionMillis);
        }
    }

    public VideoListener videoListener;
    public CompanionListener companionListener;
    public Set<?> companionAds;
    public MediaPlayer mediaPlayer;
    public final ProgressBarWidget progressBarWidget = new ProgressBarWidget();
    public final RadialCountdownWidget radialCountdownWidget = new RadialCountdownWidget();
    public int showCloseButtonDelay;
    public boolean isCalibrationDone;

    /** The close button may not wait longer than the video lasts. */
    public void adjustSkipOffset() {
        if (mediaPlayer != null) showCloseButtonDelay = (int) Math.min(showCloseButtonDelay, mediaPlayer.getDuration());
    }
}
