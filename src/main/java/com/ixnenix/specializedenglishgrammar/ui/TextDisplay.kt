package com.ixnenix.specializedenglishgrammar.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixnenix.specializedenglishgrammar.R

/**
 * The app's text pages, chosen by the "ExtraID" extra: 2 is the terms of the subscription (from
 * the premium screen and settings), 3 the privacy policy (from settings).
 */
class TextDisplay : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_display)
        val (title, text) = when (intent.getIntExtra("ExtraID", 0)) {
            3 -> R.string.privacy_policy_title to R.string.privacy_policy_text
            else -> R.string.terms_title to R.string.terms_text
        }
        setTitle(title)
        findViewById<TextView>(R.id.tv_text_display_title).setText(title)
        findViewById<TextView>(R.id.tv_text_display).setText(text)
    }
}
