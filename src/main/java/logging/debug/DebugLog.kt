package logging.debug

import timber.log.Timber

/** The app's debug log, over Timber. */
object DebugLog {
    @JvmStatic
    fun log(message: String) = Timber.d(message)
}
