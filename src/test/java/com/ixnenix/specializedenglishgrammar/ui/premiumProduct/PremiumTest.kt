/*
 * Tests PremiumProductActivity against a PlayStore object and a GoogleApis server started for each
 * test instance, and checks SubscriptionStatusActivity and the TextDisplay terms page. Before each
 * test, the store is reset and two system properties are set to the server's token and Play API
 * URLs. A purchase is started by a click and finished or cancelled through PlayStore; the purchase
 * the app stores is then read through the purchase DAO. statusTitle writes a single purchase row
 * and reads the title the status screen shows for it.
 */
package com.ixnenix.specializedenglishgrammar.ui.premiumProduct

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.di.DaggerAppComponent
import app.lesson.model.PurchaseModel
import app.prefs.PrefsStore
import com.android.billingclient.api.PlayStore
import com.ixnenix.specializedenglishgrammar.App
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.idle
import com.ixnenix.specializedenglishgrammar.texts
import com.ixnenix.specializedenglishgrammar.ui.TextDisplay
import com.ixnenix.specializedenglishgrammar.ui.based.HomeActivity
import com.ixnenix.specializedenglishgrammar.ui.subscription.SubscriptionStatusActivity
import googleapis.GoogleApis
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The premium screen against the Play Store stand-in, the subscription status screen and the terms page. */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = ((app as App).generatedComponent() as DaggerAppComponent).getAppDatabase()
    /**
     * One server per test instance; tearDown stops it after each test.
     */
    private val google = GoogleApis.start(0)

    @Before
    fun newStoreAccount() {
        PlayStore.reset()
        // These properties are set before any screen is built in the test.
        System.setProperty("google.oauth.url", google.tokenUrl())
        System.setProperty("play.api.url", google.playApiUrl())
    }

    @After
    fun tearDown() {
        google.stop()
    }

    private fun premiumScreen(): PremiumProductActivity {
        val screen = Robolectric.buildActivity(PremiumProductActivity::class.java).setup().get()
        // The monthly price text is empty until the products have loaded, so the screen is
        // returned only after it has text.
        idle { screen.findViewById<TextView>(R.id.tv_monthly).text.isNotEmpty() }
        return screen
    }

    @Test
    fun unpaidThePremiumScreenShowsBothPricesAndTheAppStaysUnsubscribed() {
        val screen = premiumScreen()
        assertEquals("Monthly USD 4.99\nNo trial", screen.findViewById<TextView>(R.id.tv_monthly).text.toString())
        // The weekly product is shown in the view with the id tv_yearly.
        assertEquals("Weekly USD 1.99\nNo trial", screen.findViewById<TextView>(R.id.tv_yearly).text.toString())
        screen.findViewById<View>(R.id.cv_monthly_subscribe).performClick()
        idle()
        // Cancelling the purchase started by the click must leave the app unsubscribed.
        PlayStore.cancelPurchase()
        idle()
        assertFalse(PrefsStore(screen).isSubscribed)
        // PlayStore.purchase looks a purchase up by token, and a null result for "any" shows that
        // none was stored under that token.
        assertTrue(PlayStore.purchase("any") == null)
    }

    @Test
    fun aPurchaseMadeByTheTestIsAcknowledgedStoredAndTurnsTheSubscriptionOn() {
        val screen = premiumScreen()
        screen.findViewById<View>(R.id.cv_weekly_subscribe).performClick()
        idle()
        // completePurchase finishes the weekly purchase started by the click and returns it, so
        // its order id and token can be compared with what the app stored.
        val purchase = PlayStore.completePurchase()
        assertEquals("weekly_subscription", purchase.sku)
        val latest = db.getPurchaseDao().getLatestPurchase()
        var stored: PurchaseModel? = null
        latest.observeForever { stored = it }
        // getLatestPurchase delivers through LiveData, so the test waits until the observer has
        // received a stored row.
        idle { stored != null }
        assertTrue(PrefsStore(screen).isSubscribed)
        assertTrue(PlayStore.purchase(purchase.purchaseToken)!!.isAcknowledged)
        assertEquals(purchase.orderId, stored!!.orderId)
        // The stored row holds the product id of the weekly purchase in this field.
        assertEquals("weekly_subscription", stored!!.obfuscatedAccountId)
        assertTrue(stored!!.expiryTimeMillis > System.currentTimeMillis())

        // the home screen's notifier tells the stored subscription's state
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        idle()
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(app.getString(R.string.premium_renewal_success_title)))
    }

    /** The status screen's title for a stored purchase. */
    private fun statusTitle(expiresIn: Long, paymentState: Int, renewing: Boolean, sku: String, resumeAt: Long? = null): String {
        val now = System.currentTimeMillis()
        runBlocking {
            db.getPurchaseDao().deleteAll()
            db.getPurchaseDao().insert(PurchaseModel(1, now - 1000, now + expiresIn, renewing, "US", paymentState, "GPA.1", 0,
                null, null, 1, null, null, resumeAt, null, sku, "token", true))
        }
        val status = Robolectric.buildActivity(SubscriptionStatusActivity::class.java).setup().get()
        // The screen is ready when its description names order GPA.1 or its title is no longer the
        // no-subscription text.
        idle { status.findViewById<TextView>(R.id.predesc).text.contains("GPA.1") || status.findViewById<TextView>(R.id.pretitle).text != app.getString(R.string.no_subscription_copy) }
        return status.findViewById<TextView>(R.id.pretitle).text.toString()
    }

    @Test
    fun theStatusScreenRendersEachStateOfTheStoredPurchase() {
        // 24 × 60 × 60 × 1000 = 86,400,000 milliseconds, one day.
        val day = 24L * 60 * 60 * 1000
        // Nothing has been stored yet in this test, so this screen must show the no-subscription
        // title.
        val none = Robolectric.buildActivity(SubscriptionStatusActivity::class.java).setup().get()
        idle()
        assertEquals(app.getString(R.string.no_subscription_copy), none.findViewById<TextView>(R.id.pretitle).text.toString())
        assertEquals(app.getString(R.string.monthly_premium_copy), statusTitle(day, 1, true, "monthly_subscription"))
        // The weekly product without renewal is expected to show the yearly premium text.
        assertEquals(app.getString(R.string.yearly_premium_copy), statusTitle(day, 1, false, "weekly_subscription"))
        assertEquals(app.getString(R.string.subscription_renewal_failed_copy), statusTitle(day, 0, true, "monthly_subscription"))
        // The purchase expired a day ago and has a resume time a day ahead, which is expected to
        // show as paused.
        assertEquals(app.getString(R.string.subscription_paused_copy), statusTitle(-day, 1, true, "monthly_subscription", System.currentTimeMillis() + day))
    }

    @Test
    fun theTermsLinkOpensTheTermsPage() {
        val screen = premiumScreen()
        val text = screen.findViewById<TextView>(R.id.tv_pro_subdesc)
        // single() requires exactly one clickable span in the text and throws otherwise.
        val link = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).single()
        link.onClick(text)
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(TextDisplay::class.java.name, page.component!!.className)
        // The terms page is opened with ExtraID 2; building TextDisplay from that intent must show
        // text.
        assertEquals(2, page.getIntExtra("ExtraID", 0))
        val terms = Robolectric.buildActivity(TextDisplay::class.java, page).setup().get()
        assertTrue(terms.findViewById<TextView>(R.id.tv_text_display).text.isNotEmpty())
    }
}
