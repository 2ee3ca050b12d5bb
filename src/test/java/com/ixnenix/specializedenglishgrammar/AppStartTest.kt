/*
 * Holds the helpers the Robolectric UI tests share, and the app's start-up test.
 * startManifestProviders creates the manifest's content providers, idle pumps the main looper with
 * short sleeps so background work can post back, and texts gathers every TextView's text under a
 * view. AppStartTest launches SplashScreen from the launcher intent against a ContentServer on
 * LessonLoadingTest's port. It waits until the splash starts HomeActivity or shows retry, then
 * checks five navigation items and LessonParentFragment on the lessons item.
 */
package com.ixnenix.specializedenglishgrammar

import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di.DaggerAppComponent
import app.repository.LessonLoadingTest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixnenix.specializedenglishgrammar.ui.based.HomeActivity
import com.ixnenix.specializedenglishgrammar.ui.splashScreen.SplashScreen
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Creates the content providers the manifest declares (WorkManager's start-up, Firebase), as
 * Android does when the process starts; Robolectric creates them only when asked.
 */
@Suppress("UNCHECKED_CAST")
fun startManifestProviders() {
    val app = RuntimeEnvironment.getApplication()
    // With no providers declared the array is null and nothing is created.
    val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers ?: return
    // Providers with a higher initOrder are created first, the order Android follows when a
    // process starts.
    for (provider in providers.sortedByDescending { it.initOrder }) {
        Robolectric.setupContentProvider(Class.forName(provider.name) as Class<ContentProvider>, provider.authority)
    }
}

/**
 * Runs the main looper, pausing for the app's background threads (database, HTTP), 20 rounds, or
 * until the condition holds.
 */
fun idle(until: (() -> Boolean)? = null) {
    // Without a condition it always runs 20 rounds of idle plus a 10 ms sleep, about 200 ms. With
    // one, it stops at the first round where the condition holds after idling, and gives up
    // without error after 300 rounds.
    repeat(if (until == null) 20 else 300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (until?.invoke() == true) return
        Thread.sleep(10)
    }
}

/** Every text under the view, shown or not. */
fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
    // Hidden views are included, unlike in StartApp's visible-only collector. Parents are added
    // before their children, depth first.
    if (view is TextView) out.add(view.text.toString())
    if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    return out
}

/** The program's start: App, the launcher SplashScreen loading the lessons, then HomeActivity. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val port = LessonLoadingTest.PORT
    private var server: ContentServer? = ContentServer.start(port)

    @After
    fun tearDown() {
        server?.stop()
    }

    /**
     * The launcher intent must name SplashScreen before the activity is built from it, so the
     * manifest's launcher entry is checked too.
     */
    private fun launch(): ActivityController<SplashScreen> {
        startManifestProviders()
        val launcher = RuntimeEnvironment.getApplication().packageManager
            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().packageName)!!
        assertEquals(SplashScreen::class.java.name, launcher.component!!.className)
        return Robolectric.buildActivity(SplashScreen::class.java, launcher).setup()
    }

    /** Runs the main looper until the splash screen has started another screen or shown its retry button. */
    private fun waitFor(splash: SplashScreen): Intent? {
        // Returns the first started activity's intent. It returns null once ss_retry is visible or
        // after 500 rounds, so a null result does not tell which of the two ended the wait.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(splash).nextStartedActivity
            if (next != null) return next
            if (splash.findViewById<View>(R.id.ss_retry).visibility == View.VISIBLE) return null
            Thread.sleep(10)
        }
        return null
    }

    private fun assertHomeWithItsPages(next: Intent?) {
        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navigation = home.findViewById<BottomNavigationView>(R.id.home_navigation)
        assertEquals(5, navigation.menu.size())
        navigation.selectedItemId = R.id.lessons
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("LessonParentFragment", home.supportFragmentManager.findFragmentById(R.id.container2)!!.javaClass.simpleName)
    }

    @Test
    fun theLauncherLoadsTheLessonsAndOpensTheHomeScreen() = runBlocking {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val splash = launch().get()
        val next = waitFor(splash)
        assertTrue(splash.isFinishing)
        val app = RuntimeEnvironment.getApplication() as App
        assertTrue(((app.generatedComponent() as DaggerAppComponent).getAppDatabase().getLessonDao().countLessons()) > 0)
        assertHomeWithItsPages(next)
    }

    @Test
    fun withTheServerDownTheRetryButtonShowsAndRetryReachesHome() {
        server!!.stop()
        server = null
        val splash = launch().get()
        assertEquals(null, waitFor(splash))
        assertEquals(splash.getString(R.string.please_check_connection), splash.findViewById<TextView>(R.id.tv_ss_fetchdata).text)
        server = ContentServer.start(port)
        splash.findViewById<View>(R.id.ss_retry).performClick()
        // Retry hides its button at once, before any looper run. So waitFor does not stop on a
        // still-visible button and waits for the home intent instead.
        assertEquals(View.GONE, splash.findViewById<View>(R.id.ss_retry).visibility)
        assertHomeWithItsPages(waitFor(splash))
    }
}
