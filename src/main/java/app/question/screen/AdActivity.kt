package app.question.screen

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.ads.BannerAdListener
import app.ads.BannerConfig
import app.learn.core.ui.question.QuestionInjector
import app.prefs.PrefsStore
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionScreen
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base of QuestionScreen: injection through QuestionInjector, the banner in adContainer for
 * users who are not subscribed, and the view cache that findCachedView reads.
 */
abstract class AdActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false
    private val viewCache = HashMap<Int, View?>()

    abstract val adContainer: RelativeLayout
    abstract val adUnitId: String
    abstract val placementId: String

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as QuestionInjector).inject(this as QuestionScreen)
            }
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(this)

    fun findCachedView(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        loadBanner(adUnitId, adContainer)
    }
}

/**
 * The banner of the screens whose bases can't be BaseBannerActivity (they declare adContainer as a
 * property): loaded into the container for users who are not subscribed, as BaseBannerActivity does.
 */
fun AppCompatActivity.loadBanner(adUnitId: String, container: RelativeLayout?) {
    if (PrefsStore(this).isSubscribed || container == null) return
    val adView = AdView(this)
    adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, 320))
    adView.adUnitId = adUnitId
    adView.adListener = BannerAdListener(BannerConfig(this, adUnitId, container), adView)
    adView.loadAd(AdRequest.Builder().build())
}
