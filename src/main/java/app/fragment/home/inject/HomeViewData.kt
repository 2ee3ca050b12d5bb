/*
 * An immutable snapshot of which home sections are empty, plus the bookmark's title, description
 * and video strings, exposed to Java as fields.
 */
package app.fragment.home.inject

data class HomeViewData(
    @JvmField val exToReviseEmpty: Boolean,
    @JvmField val favLessonEmpty: Boolean,
    @JvmField val bookmarkedLessonEmpty: Boolean,
    @JvmField val contentIsEmpty: Boolean,
    @JvmField val bookmarkDescription: String,
    @JvmField val bookmarkTitle: String,
    @JvmField val bookmarkVideo: String
)
