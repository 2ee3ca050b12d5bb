/*
 * Holds a purchase record as Gson reads it from JSON, with each SerializedName key tying a
 * property to its JSON field. Because it is a plain class, not a data class, equality is by
 * identity and no copy or toString is generated.
 */
package app.lesson.model

import com.google.gson.annotations.SerializedName

class PurchaseModel(
    @JvmField var quantity: Int,
    @SerializedName("startTimeMillis")
    var startTimeMillis: Long,
    @SerializedName("expiryTimeMillis")
    var expiryTimeMillis: Long,
    @SerializedName("autoRenewing")
    var autoRenewing: Boolean,
    @SerializedName("countryCode")
    var countryCode: String,
    @SerializedName("paymentState")
    var paymentState: Int,
    @SerializedName("orderId")
    var orderId: String,
    @SerializedName("purchaseType")
    var purchaseType: Int,
    @SerializedName("priceAmountMicros")
    var priceAmountMicros: Long?,
    @SerializedName("priceCurrencyCode")
    var priceCurrencyCode: String?,
    @SerializedName("acknowledgementState")
    var acknowledgementState: Int?,
    @SerializedName("userCancellationTimeMillis")
    var userCancellationTimeMillis: Long?,
    @SerializedName("cancelReason")
    var cancelReason: Int?,
    @SerializedName("autoResumeTimeMillis")
    var autoResumeTimeMillis: Long?,
    @SerializedName("emailAddress")
    var emailAddress: String?,
    @JvmField var obfuscatedAccountId: String?,
    @JvmField var obfuscatedProfileId: String?,
    @JvmField var acknowledged: Boolean
)
