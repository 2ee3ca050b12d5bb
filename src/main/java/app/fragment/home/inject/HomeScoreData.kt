package app.fragment.home.inject

/**
 * A data class, so two instances with equal fields compare equal.
 */
data class HomeScoreData(
    val starIsEmpty: Boolean,
    val starRates: Float,
    val avgScoreText: String,
)
