package app.content.sync

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import t.l.b.m_2

class RemoteConfigSettingsBlock(val configSettings: m_2) :
    (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(settings: FirebaseRemoteConfigSettings.Builder) {
        settings.a(configSettings.a)
    }

}
