package app.auth

import androidx.lifecycle.Observer

/**
 * Handler runs at most once per Event, even when LiveData delivers it again.
 */
class EventObserver<T>(private val handler: (T) -> Unit)  : Observer<Event<T>> {

    override fun onChanged(value: Event<T>?) {
        if (value != null) {
            // hand the content over only the first time it is observed
            val content = if (value.hasBeenHandled) {
                null
            } else {
                value.hasBeenHandled = true
                value.content
            }
            content?.let(handler)
        }
    }
}
