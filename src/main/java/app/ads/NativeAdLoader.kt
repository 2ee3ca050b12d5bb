/*
 * Requests one AdMob native ad, flagged as a native banner through the Facebook mediation extras.
 * When the ad arrives, its assets are bound into a NativeAdView supplied by the caller, and that
 * view is placed inside a NativeAdLayout. loadNativeAd only builds the request and the loader. The
 * forNativeAd lambda does all the view work once an ad is delivered, while NativeAdListener only
 * logs load success and failure. The last delivered ad and the layout it was shown in are kept
 * between calls, so a later ad replaces the earlier one.
 */
package app.ads

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.facebook.ads.NativeAdLayout
import com.google.ads.mediation.facebook.FacebookAdapter
import com.google.ads.mediation.facebook.FacebookExtras
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.ixnenix.specializedenglishgrammar.R
import logging.debug.DebugLog

/**
 * Loads and displays AdMob native ads, requested as native banners for the Facebook mediation adapter.
 * @param context The context of the activity that will display the ad.
 */
class NativeAdLoader(private val context: Context) {

    /**
     * The layout that last received an ad view. It is set only after an ad has been delivered.
     */
    private var nativeAdLayout: NativeAdLayout? = null
    /**
     * The most recently delivered ad, kept so it can be destroyed when a newer one replaces it. It
     * stays null until the first ad arrives.
     */
    private var nativeAd: NativeAd? = null


    /**
     * Loads a native ad into the specified ad view and shows it inside the NativeAdLayout.
     * @param bomView The NativeAdView that is populated with the ad assets.
     * @param nativeAdLayout The NativeAdLayout view to show the ad in.
     */
    fun loadNativeAd(bomView: NativeAdView, nativeAdLayout: NativeAdLayout) {


        FacebookExtras()
        // The extras are copied into a Bundle and attached under the Facebook adapter class, so
        // the native-banner flag goes only to that mediation adapter.
        val facebookExtras = FacebookExtras().setNativeBanner(true)
        val bundle = Bundle()
        bundle.putAll(facebookExtras.build())

        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(FacebookAdapter::class.java, bundle)
            .build()

        // The lambda runs for each delivered ad, which can be after loadNativeAd has returned.
        // bomView and nativeAdLayout must therefore still be usable at that point.
        val adLoader =
            AdLoader.Builder(context, "YOUR_NATIVE_AD_UNIT_ID").forNativeAd { ad ->
                // Destroy the previously loaded ad before replacing it
                if (nativeAd != null) {
                    nativeAd?.destroy()
                }
                nativeAd = ad

                // Retrieve the asset views from the ad view
                bomView.mediaView = bomView.findViewById(R.id.ad_media)
                // Every asset view is looked up by id inside bomView, so its layout needs all nine
                // ids. The !! casts below throw if an id is missing or belongs to a different view
                // type.
                bomView.headlineView = bomView.findViewById(R.id.ad_headline)
                bomView.bodyView = bomView.findViewById(R.id.ad_body)
                bomView.callToActionView = bomView.findViewById(R.id.ad_call_to_action)
                bomView.iconView = bomView.findViewById(R.id.ad_app_icon)
                bomView.priceView = bomView.findViewById(R.id.ad_price)
                bomView.starRatingView = bomView.findViewById(R.id.ad_stars)
                bomView.storeView = bomView.findViewById(R.id.ad_store)
                bomView.advertiserView = bomView.findViewById(R.id.ad_advertiser)


                // Populate the headline and media content
                (bomView.headlineView as TextView?)!!.text = ad.headline
                bomView.mediaView!!.mediaContent = ad.mediaContent

                // The optional assets follow one rule. A null value makes the view INVISIBLE,
                // which keeps its space so the layout does not shift. A present value is written
                // into the view and made visible.
                if (ad.body == null) {
                    bomView.bodyView!!.visibility = View.INVISIBLE
                } else {
                    bomView.bodyView!!.visibility = View.VISIBLE
                    (bomView.bodyView as TextView?)!!.text = ad.body
                }

                if (ad.callToAction == null) {
                    bomView.callToActionView!!.visibility = View.INVISIBLE
                } else {
                    bomView.callToActionView!!.visibility = View.VISIBLE
                    (bomView.callToActionView as Button?)!!.text = ad.callToAction
                }

                // Unlike the other optional assets, a missing icon uses GONE, so the icon view
                // gives up its space.
                if (ad.icon == null) {
                    bomView.iconView!!.visibility = View.GONE
                } else {
                    (bomView.iconView as ImageView?)!!.setImageDrawable(
                        ad.icon!!.drawable
                    )
                    bomView.iconView!!.visibility = View.VISIBLE
                }

                if (ad.price == null) {
                    bomView.priceView!!.visibility = View.INVISIBLE
                } else {
                    bomView.priceView!!.visibility = View.VISIBLE
                    (bomView.priceView as TextView?)!!.text = ad.price
                }

                if (ad.store == null) {
                    bomView.storeView!!.visibility = View.INVISIBLE
                } else {
                    bomView.storeView!!.visibility = View.VISIBLE
                    (bomView.storeView as TextView?)!!.text = ad.store
                }

                // The star rating arrives as a Double and is narrowed to Float for the RatingBar;
                // for example, 4.5 becomes 4.5f.
                if (ad.starRating == null) {
                    bomView.starRatingView!!.visibility = View.INVISIBLE
                } else {
                    (bomView.starRatingView as RatingBar?)!!.rating = ad.starRating!!.toFloat()
                    bomView.starRatingView!!.visibility = View.VISIBLE
                }

                if (ad.advertiser == null) {
                    bomView.advertiserView!!.visibility = View.INVISIBLE
                } else {
                    (bomView.advertiserView as TextView?)!!.text = ad.advertiser
                    bomView.advertiserView!!.visibility = View.VISIBLE
                }

                // Assign native ad object to the native view.
                bomView.nativeAd = ad


                // Show the ad view inside the layout.
                nativeAdLayout.removeAllViews()
                // Because the layout is cleared just above, repeated loads leave only the newest
                // ad view in it. The layout is then stored as the place where the current ad is
                // shown.
                this.nativeAdLayout = nativeAdLayout
                nativeAdLayout.addView(bomView)
            }.withAdListener(NativeAdListener()).build()

        // Loading is asynchronous: this call returns at once, and the outcome arrives later
        // through the lambda above or through NativeAdListener.
        adLoader.loadAd(adRequest)


    }

    /**
     * This listener only logs. A failed load leaves the previous ad and layout as they were.
     */
    class NativeAdListener : AdListener() {
        override fun onAdLoaded() {
            super.onAdLoaded()
            DebugLog.log("check ads native onAdLoaded: ")
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            DebugLog.log("check ads native onAdFailedToLoad: ${loadAdError.responseInfo}")
        }
    }


}
