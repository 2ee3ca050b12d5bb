package app.fragment.home.inject

/**
 * Holds the empty flags and bookmark texts together as one immutable value.
 */
data class HomeViewData(
    val exToReviseEmpty: Boolean,
    val favLessonEmpty: Boolean,
    val BookmarkedLessonEmpty: Boolean,
    val contentIsEmpty: Boolean,
    val bookmarkDescription: String,
    val bookmarkTitle: String,
    val bookmarkVideo: String
)
