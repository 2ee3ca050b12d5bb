/*
 * Wraps content with a flag that EventObserver sets, so the content is delivered only once.
 */
package app.auth

open class Event<out T> (val content: T) {

    var hasBeenHandled = false
}
