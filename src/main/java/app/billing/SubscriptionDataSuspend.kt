/*
 * Suspending step that inserts the parsed purchase through the purchaseDao reached from the
 * listener's x.
 */
package app.billing

import app.lesson.model.PurchaseModel

suspend fun SubscriptionDataSuspend(
    purchaseModel: PurchaseModel,
    subscriptionResponseListener: SubscriptionResponseListener<*>
) {
    subscriptionResponseListener.x.purchaseDao.insert(purchaseModel)
}
