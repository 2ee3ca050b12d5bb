package com.ixnenix.specializedenglishgrammar.ui.youtubePlay

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** Plays the lesson video named by the "videolink" extra in YouTube's embedded player page. */
class YoutubePlayActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val player = WebView(this)
        player.settings.javaScriptEnabled = true
        setContentView(player)
        player.loadUrl("https://www.youtube.com/embed/" + intent.getStringExtra("videolink"))
    }
}
