/*
 * Decides whether an interstitial ad may be shown for a video, and starts YoutubePlayActivity with
 * the video link. The PrefsStore made in the constructor supplies the subscription status that
 * isInterstitialAllowed checks.
 */
package app.auth;

import android.content.Context;
import android.content.Intent;

import app.prefs.PrefsStore;

import com.ixnenix.specializedenglishgrammar.ui.youtubePlay.YoutubePlayActivity;

public class YoutubeLauncher {

    public PrefsStore appPreferences;
    public Context context;

    public YoutubeLauncher(Context context) {
        this.context = context;
        appPreferences = new PrefsStore(context);
    }

    /**
     * Subscribers always get false. For others, any position other than 0 gives true. At position
     * 0 only the listed failedAttempts values give true, so 27 yields true and 28 yields false.
     */
    public boolean isInterstitialAllowed(int failedAttempts, int verticalItemPosition) {
        boolean showAdsViaCadence = false;

        if (!appPreferences.isSubscribed()) {
            if (verticalItemPosition != 0) {
                showAdsViaCadence = true;
            } else {
                switch (failedAttempts) {
                    case 24:
                    case 27:
                    case 30:
                    case 31:
                    case 34:
                    case 35:
                    case 39:
                    case 41:
                        showAdsViaCadence = true;
                }
            }
        }
        return showAdsViaCadence;
    }

    public void openVideo(boolean showAds, String videolink) {
        Intent videoIntent = new Intent(context, YoutubePlayActivity.class);
        videoIntent.putExtra("videolink", videolink);

        // The "stop_interstitial" extra is added only when showAds is true; otherwise it is
        // absent.
        if (showAds) {
            videoIntent.putExtra("stop_interstitial", true);
        }
        context.startActivity(videoIntent);
    }
}
