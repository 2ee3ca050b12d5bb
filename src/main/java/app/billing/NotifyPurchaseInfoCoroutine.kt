/*
 * Suspends on the DAO check for a stored purchase with this orderId and returns the answer through
 * resultRef.
 */
package app.billing

import app.lesson.model.PurchaseModel
import kotlin.jvm.internal.Ref

internal suspend fun notifyPurchaseInfoCoroutine(
    resultRef: Ref.ObjectRef<Boolean?>,
    purchaseModel: PurchaseModel,
    notifier: PurchaseNotifier
) {
    resultRef.element = notifier.purchaseDao.existsByOrderId(purchaseModel.orderId)
}
