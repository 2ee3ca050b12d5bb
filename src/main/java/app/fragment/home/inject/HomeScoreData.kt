/*
 * Immutable home score values; @JvmField exposes each as a plain Java field.
 */
package app.fragment.home.inject

data class HomeScoreData(
    @JvmField val isStarLayoutAvoid: Boolean,
    @JvmField val starRates: Float,
    @JvmField val avgScoreText: String,
)
