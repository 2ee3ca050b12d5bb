package app.ads

import android.content.Context
import android.widget.RelativeLayout

/**
 * A class that represents the configuration of a banner ad.
 *
 * @property context the context used for the banner ad.
 * @property adUnitId the ad unit ID for the banner ad.
 * @property container the [RelativeLayout] that holds the banner ad view.
 */
class BannerConfig(
    val context: Context,
    val adUnitId: String?,
    val container: RelativeLayout?
)
