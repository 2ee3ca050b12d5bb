/*
 * Guava TypeToken subclass that captures the PurchaseModel type for Gson deserialization.
 */
package app.billing

import app.lesson.model.PurchaseModel
import com.google.common.reflect.TypeToken

class SubscriptionTypeToken : TypeToken<PurchaseModel>() {
}
