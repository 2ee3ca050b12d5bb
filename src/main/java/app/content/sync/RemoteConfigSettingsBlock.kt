/*
 * Settings lambda for the remote config builder; it reads the shared IntRef when invoked, not when
 * constructed, and applies that value as the minimum fetch interval in seconds.
 */
package app.content.sync

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlin.jvm.internal.Ref

class RemoteConfigSettingsBlock(val configSettings: Ref.IntRef) :
    (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(settings: FirebaseRemoteConfigSettings.Builder) {
        settings.setMinimumFetchIntervalInSeconds(configSettings.element.toLong())
    }

}
