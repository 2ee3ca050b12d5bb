/*
 * Maps a stored purchase to a subscription state, based on its expiry time compared with now, its
 * paymentState and autoRenewing.
 */
package app.billing

import app.lesson.model.PurchaseModel

fun resolveState(purchaseModel: PurchaseModel): SubscriptionState {

    val deferredTimeMillis: Long = purchaseModel.expiryTimeMillis
    val state = SubscriptionState.SUBSCRIBING

    val renewing: Boolean = purchaseModel.autoRenewing
    val paymentState: Int = purchaseModel.paymentState

    val now = System.currentTimeMillis()

    // The branches are tried in order. For example, a purchase that expired an hour ago, with
    // paymentState 1 and autoRenewing false, gives EXPIRED. An expiry exactly equal to now, or a
    // paymentState other than 0 or 1, skips the first six branches, so the orderId "blank" check
    // then decides between EXPIRED and SUBSCRIBING.
    return when {
        deferredTimeMillis > now
                && paymentState == 1
                && renewing -> state
        deferredTimeMillis > now
                && paymentState == 1
                && !renewing -> SubscriptionState.CANCELLING
        deferredTimeMillis > now
                && paymentState == 0
                && renewing -> SubscriptionState.GRACE_PERIOD
        deferredTimeMillis < now
                && paymentState == 0
                && renewing -> SubscriptionState.ACCOUNT_HOLD
        deferredTimeMillis < now
                && paymentState == 1
                && renewing -> SubscriptionState.PAUSED
        deferredTimeMillis < now
                && paymentState == 1
                && !renewing -> SubscriptionState.EXPIRED
        purchaseModel.orderId == "blank" -> SubscriptionState.EXPIRED
        else -> state

    }

}
