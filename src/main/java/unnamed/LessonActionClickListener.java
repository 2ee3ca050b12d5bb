/*
 * Handles three lesson-screen buttons, chosen by kind, all acting on a MainLessonActivity. Kind 0
 * stores a video link as the rewarded-ad controller's pending text and shows a rewarded
 * interstitial when the controller allows it and an ad is loaded. Kinds 1 and 2 launch
 * FavoriteClickCoroutine or BookmarkClickCoroutine on the IO dispatcher in the view model's scope,
 * then log a click event.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.ixnenix.specializedenglishgrammar.ui.Learning.LearningViewModel;
import com.ixnenix.specializedenglishgrammar.ui.Learning.MainLessonActivity;

import java.util.Objects;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModelKt;

import app.ads.RewardedAdController;
import app.auth.AppUtils;
import app.lesson.BookmarkClickCoroutine;
import app.lesson.FavoriteClickCoroutine;

public final class LessonActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object activity;
    public final Object value;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                RewardedAdController rewardedAdController = ((MainLessonActivity) activity).rewardHelper;
                String videoLink = (String) value;
                // A null link is stored as an empty string, so pendingText always receives a
                // String.
                if (videoLink == null) {
                    videoLink = "";
                }
                rewardedAdController.pendingText = videoLink;
                timber.log.Timber.d("check rewarded ads showRewardedAds isbom: " + rewardedAdController.bomReward);
                // The ad is shown only when bomReward is true and rewardedAd is non-null.
                // Otherwise the click just records the pending text and logs.
                if (rewardedAdController.bomReward) {
                    RewardedInterstitialAd rewardedAd = rewardedAdController.rewardedAd;
                    if (rewardedAd != null) {
                        OnUserEarnedRewardListener rewardListener = rewardedAdController.rewardListener;
                        // The controller's rewardListener receives the earned-reward callback from
                        // the ads SDK.
                        rewardedAd.show((MainLessonActivity) activity, rewardListener);
                    }
                }
                break;
            case 1:
                Integer id = (Integer) value;
                // With a null id no coroutine starts, but the analytics event below is still
                // logged.
                if (id != null) {
                    int intValue = id.intValue();
                    MainLessonActivity lesson = (MainLessonActivity) activity;
                    LearningViewModel viewModel = lesson.getViewModel();
                    // Throws NullPointerException here if the activity has no view model, before
                    // any coroutine is launched.
                    Objects.requireNonNull(viewModel);
                    // viewModelScope ties the job to the view model's lifetime, so clearing the
                    // view model cancels it. The IO dispatcher keeps the work off the main thread.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FavoriteClickCoroutine(viewModel, intValue, null));
                }
                AppUtils.logViewItem((MainLessonActivity) activity, "favlesson", "click");
                break;

            case 2:
                id = (Integer) value;
                if (id != null) {
                    int intValue = id.intValue();
                    MainLessonActivity lesson = (MainLessonActivity) activity;
                    LearningViewModel viewModel = lesson.getViewModel();
                    Objects.requireNonNull(viewModel);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new BookmarkClickCoroutine(viewModel, intValue, null));
                }
                // The bookmark event is logged whether or not an id was present, just as in the
                // favorite case.
                AppUtils.logViewItem((MainLessonActivity) activity, "bookmark", "click");
                break;
            default:
                throw null;
        }
    }

    public LessonActionClickListener(final int kind, final Object activity, final Object value) {
        this.kind = kind;
        this.activity = activity;
        this.value = value;
    }
}
