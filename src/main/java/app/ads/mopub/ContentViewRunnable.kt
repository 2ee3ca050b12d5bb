package app.ads.mopub

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.mopub.mobileads.AdViewController
import com.mopub.mobileads.MoPubView

/** Puts an ad's content view into its MoPubView, at the controller's ad size when it has one. */
class ContentViewRunnable(
    private val controller: AdViewController,
    private val moPubView: MoPubView,
    private val view: View,
) : Runnable {
    override fun run() {
        moPubView.removeAllViews()
        val width = if (controller.adWidth > 0) controller.adWidth else FrameLayout.LayoutParams.WRAP_CONTENT
        val height = if (controller.adHeight > 0) controller.adHeight else FrameLayout.LayoutParams.WRAP_CONTENT
        moPubView.addView(view, FrameLayout.LayoutParams(width, height, Gravity.CENTER))
    }
}
