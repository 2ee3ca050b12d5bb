/*
 * Shows the splash progress bar while data is being fetched and hides it otherwise. The status
 * text is set to the fetching message only when fetching starts and is left unchanged when it
 * stops.
 */
package app.splash.ads

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.ui.splashScreen.SplashScreen

class FetchDataVisibilityCallback(private val splashScreen: SplashScreen) : (Boolean) -> Unit {
    override fun invoke(isFetching: Boolean) {
        if (isFetching) splashScreen.findViewById<TextView>(R.id.tv_ss_fetchdata).setText(R.string.fetching_data)
        splashScreen.findViewById<ProgressBar>(R.id.ss_progress_bar).visibility =   if (isFetching) View.VISIBLE else View.GONE
    }
}
