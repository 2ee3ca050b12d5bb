package app.billing

/**
 * Callback that does nothing with any result it receives.
 */
object EmptyPurchaseListener : p.a.a.a.b {
    override fun a(it: p.a.a.a.g) {
    }
}
