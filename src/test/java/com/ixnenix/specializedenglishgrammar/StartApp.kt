/*
 * Walks the app from its launcher with a ContentServer on the shared port, and prints the texts
 * each reached screen shows: the splash, then every bottom navigation page of the activity the
 * splash starts. show pumps the looper 50 times with 10 ms sleeps, about half a second, before
 * collecting. If the splash starts nothing within 500 rounds, it prints the splash once more and
 * stops. The server is stopped on every path.
 */
package com.ixnenix.specializedenglishgrammar

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.repository.LessonLoadingTest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixnenix.specializedenglishgrammar.ui.splashScreen.SplashScreen
import contentserver.ContentServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start command (README): runs the app from its launcher against the content stand-in and
 * prints the texts that each screen it reaches shows. Not one of the tests (its name has no "Test").
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    /**
     * A view that is not VISIBLE is skipped with all its children, and blank texts are dropped, so
     * hidden subtrees and empty labels stay out of the printout.
     */
    private fun texts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    }

    private fun show(title: String, activity: Activity) {
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        val out = mutableListOf<String>()
        texts(activity.window.decorView, out)
        println("== $title (${activity.javaClass.simpleName})")
        out.forEach { println("   $it") }
    }

    @Test
    fun start() {
        val server = ContentServer.start(LessonLoadingTest.PORT)
        try {
            startManifestProviders()
            val app = RuntimeEnvironment.getApplication()
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val splash = Robolectric.buildActivity(SplashScreen::class.java, launcher).setup().get()
            show("Splash", splash)
            var next = shadowOf(splash).nextStartedActivity
            repeat(500) { if (next == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); next = shadowOf(splash).nextStartedActivity } }
            if (next == null) { show("Splash (no connection)", splash); return }
            // The next activity's class is loaded by name from the intent, so the walk follows
            // whatever the splash opens. That activity must have a home_navigation view, or the
            // non-null lookup throws.
            val home = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next).setup().get()
            val navigation = home.findViewById<BottomNavigationView>(R.id.home_navigation)
            for (i in 0 until navigation.menu.size()) {
                navigation.selectedItemId = navigation.menu.getItem(i).itemId
                show("Home: ${navigation.menu.getItem(i).title}", home)
            }
        } finally {
            server.stop()
        }
    }
}
