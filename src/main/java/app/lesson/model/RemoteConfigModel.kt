/*
 * Holds remote settings that Gson parses from JSON: notification and general message texts with
 * their keys, version and update messages, content and question update values, reward flags and
 * four ad configuration numbers. Each property starts at false, 0 or null, so a key missing from
 * the JSON keeps that default. equals, hashCode and toString each cover all twenty properties in
 * the same order, so a new property must go into all three to keep equal objects hashing equally.
 */
package app.lesson.model

import com.google.gson.annotations.SerializedName

class RemoteConfigModel {

    /**
     * The keys mix snake_case and camelCase, spelled exactly as each annotation gives them;
     * renaming a Kotlin property keeps parsing intact only while its annotation is left unchanged.
     */
    @SerializedName("fan_reward")
    val fanReward: Boolean = false

    @SerializedName("notif_key")
    val notifKey: Int = 0

    @SerializedName("notif_title")
    val notifTitle: String? = null

    @SerializedName("notif_message")
    val notifMessage: String? = null

    @SerializedName("generalMessageKey")
    val generalMessageKey: Int = 0

    @SerializedName("generalMessageTitle")
    val generalMessageTitle: String? = null

    @SerializedName("generalMessageContent")
    val generalMessageContent: String? = null

    @SerializedName("lastVersion")
    val lastVersion: Int = 0

    @SerializedName("updateMessageTitle")
    val updateMessageTitle: String? = null

    @SerializedName("updateMessage")
    val updateMessage: String? = null

    @SerializedName("appSource")
    val appSource: String? = null

    @SerializedName("contentUpdate")
    val contentUpdate: Int = 0

    @SerializedName("update_offer")
    val updateOffer: Boolean = false

    @SerializedName("update_question_value")
    val updateQuestionValue: Int = 0

    @SerializedName("should_bom")
    val shouldBom: Boolean = false

    @SerializedName("banner_ads_configuration")
    val bannerAdsConfiguration: Int = 0

    @SerializedName("reward_ads_configuration")
    val rewardAdsConfiguration: Int = 0

    @SerializedName("interstitial_ads_configuration")
    val interstitialAdsConfiguration: Int = 0

    @SerializedName("native_ads_configuration")
    val nativeAdsConfiguration: Int = 0

    @SerializedName("bom_reward")
    val bomReward: Boolean = false

    /**
     * Compares every property: the Int and Boolean fields by value, and the nullable strings by
     * content, with null equal only to null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteConfigModel) return false

        if (fanReward != other.fanReward) return false
        if (notifKey != other.notifKey) return false
        if (notifTitle != other.notifTitle) return false
        if (notifMessage != other.notifMessage) return false
        if (generalMessageKey != other.generalMessageKey) return false
        if (generalMessageTitle != other.generalMessageTitle) return false
        if (generalMessageContent != other.generalMessageContent) return false
        if (lastVersion != other.lastVersion) return false
        if (updateMessageTitle != other.updateMessageTitle) return false
        if (updateMessage != other.updateMessage) return false
        if (appSource != other.appSource) return false
        if (contentUpdate != other.contentUpdate) return false
        if (updateOffer != other.updateOffer) return false
        if (updateQuestionValue != other.updateQuestionValue) return false
        if (shouldBom != other.shouldBom) return false
        if (bannerAdsConfiguration != other.bannerAdsConfiguration) return false
        if (rewardAdsConfiguration != other.rewardAdsConfiguration) return false
        if (interstitialAdsConfiguration != other.interstitialAdsConfiguration) return false
        if (nativeAdsConfiguration != other.nativeAdsConfiguration) return false
        if (bomReward != other.bomReward) return false

        return true
    }

    // Booleans contribute 1 or 0 to the hash
    override fun hashCode(): Int {
        // Example: with every property at its default, each step adds 0 to 31 times 0, so the
        // result is 0; setting only bomReward to true gives 1, because it is the last term.
        var result = if (fanReward) 1 else 0
        // An Int field enters the hash as its own value, which is the same number its hashCode
        // would give.
        result = 31 * result + notifKey
        result = 31 * result + (notifTitle?.hashCode() ?: 0)
        result = 31 * result + (notifMessage?.hashCode() ?: 0)
        result = 31 * result + generalMessageKey
        result = 31 * result + (generalMessageTitle?.hashCode() ?: 0)
        result = 31 * result + (generalMessageContent?.hashCode() ?: 0)
        result = 31 * result + lastVersion
        result = 31 * result + (updateMessageTitle?.hashCode() ?: 0)
        result = 31 * result + (updateMessage?.hashCode() ?: 0)
        result = 31 * result + (appSource?.hashCode() ?: 0)
        result = 31 * result + contentUpdate
        result = 31 * result + (if (updateOffer) 1 else 0)
        result = 31 * result + updateQuestionValue
        result = 31 * result + (if (shouldBom) 1 else 0)
        result = 31 * result + bannerAdsConfiguration
        result = 31 * result + rewardAdsConfiguration
        result = 31 * result + interstitialAdsConfiguration
        result = 31 * result + nativeAdsConfiguration
        result = 31 * result + (if (bomReward) 1 else 0)
        // With most non-default inputs, multiplying by 31 nineteen times overflows Int; the
        // wraparound is deterministic, so equal objects still get equal hashes.
        return result
    }

    override fun toString(): String {
        // Several labels differ from the property names: fanReward prints as isRewardApplied,
        // notifMessage as notifContent, the general message fields as messageKey, messageTitle and
        // messageContent, updateMessage as updateMessageContent, contentUpdate as
        // contentUpdateKey, updateOffer as isOfferUpdate, and the ad configurations as
        // bannerConfig, rewardConfig, interstitialConfig and nativeConfig.
        return "RemoteConfigModel(isRewardApplied=$fanReward" +
                ", notifKey=$notifKey" +
                ", notifTitle=$notifTitle" +
                ", notifContent=$notifMessage" +
                ", messageKey=$generalMessageKey" +
                ", messageTitle=$generalMessageTitle" +
                ", messageContent=$generalMessageContent" +
                ", lastVersion=$lastVersion" +
                ", updateMessageTitle=$updateMessageTitle" +
                ", updateMessageContent=$updateMessage" +
                ", appSource=$appSource" +
                ", contentUpdateKey=$contentUpdate" +
                ", isOfferUpdate=$updateOffer" +
                ", updateQuestionValue=$updateQuestionValue" +
                ", shouldBom=$shouldBom" +
                ", bannerConfig=$bannerAdsConfiguration" +
                ", rewardConfig=$rewardAdsConfiguration" +
                ", interstitialConfig=$interstitialAdsConfiguration" +
                ", nativeConfig=$nativeAdsConfiguration" +
                ", bomReward=$bomReward)"
    }
}
