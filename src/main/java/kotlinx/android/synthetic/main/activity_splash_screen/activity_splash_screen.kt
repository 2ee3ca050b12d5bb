// Written by hand for the layout activity_splash_screen: the accessors the kotlin-android-extensions plugin would have generated.
package kotlinx.android.synthetic.main.activity_splash_screen

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import com.ixnenix.specializedenglishgrammar.R

val Activity.img_welcomelogo: ImageView get() = findViewById(R.id.img_welcomelogo)
val Activity.ss_retry: Button get() = findViewById(R.id.ss_retry)
