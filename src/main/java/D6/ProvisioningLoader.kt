package D6

import android.content.SharedPreferences
import android.util.Xml
import app.desktop.LogLevel
import app.desktop.Profile
import com.telvafen.syronor.ProfileRegistry
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier
import org.xmlpull.v1.XmlPullParser
import java.util.UUID

/**
 * The work the provisioning steps defer, by [kind]. Kind 4 (MultiFunction kind 9) loads the
 * provisioning document [xml] into a profile of [registry]: the profile of the document's EXTGUID,
 * or a new one, gets the values of the elements named in [PARAMS] (read on the registry's io
 * scheduler); on the main thread the profile then joins the registry, its key is saved, and it is
 * made the active profile when [activate] is set. Emits the profile.
 */
class ProvisioningLoader(
    @JvmField val registry: ProfileRegistry,
    @JvmField val xml: String,
    @JvmField val activate: Boolean,
    @JvmField val kind: Int
) : Supplier<SingleSource<Any>> {

    override fun get(): SingleSource<Any> = when (kind) {
        4 -> Single.fromCallable { provision() }
            .subscribeOn(registry.scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .map { profile -> register(profile) }
        else -> throw IllegalArgumentException("unknown kind $kind")
    }

    /** Parses the document and writes its values into the profile it names (a new one if none). */
    private fun provision(): Profile {
        if (xml.isBlank()) {
            throw IllegalArgumentException("No provisioning data")
        }
        val values = LinkedHashMap<String, String>()
        val codecs = ArrayList<String>()
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(xml.reader())
        var text = StringBuilder()
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> text = StringBuilder()
                XmlPullParser.TEXT -> text.append(parser.text)
                XmlPullParser.END_TAG -> {
                    val name = parser.name
                    if (name == "Codec") {
                        codecs.add(text.toString().trim() + ",true")
                    } else if (PARAMS.containsKey(name)) {
                        val param = PARAMS.getValue(name)
                        val value = text.toString().trim()
                        // A DTMF element counts only when set to "1"; the last one set wins.
                        if (param.enumValue == null) {
                            values[param.key] = value
                        } else if (value == "1") {
                            values[param.key] = param.enumValue
                        }
                    }
                    // A container's end tag does not take its children's text.
                    text = StringBuilder()
                }
            }
            event = parser.next()
        }

        val guid = values["account.extGuid"].orEmpty()
        val profile = registry.findProfileByGuid(guid)
            ?: registry.profileFactory.create("profile." + UUID.randomUUID(), registry.profileChangeSubject)
        val log = registry.log
        if (log.level <= LogLevel.Debug) {
            log.sink.log(LogLevel.Debug, ProfileRegistry.TAG, "provisioning profile ${profile.key}, ${values.size} values")
        }
        val prefs = profile.prefs
        val editor = prefs.edit()
        for ((key, value) in values) {
            editor.putString(key, value)
        }
        editor.putString("account.codecs", codecs.joinToString(";"))
        editor.commit()
        applyDerived(prefs)
        return profile
    }

    /** The values made from the provisioned ones: the STUN server, the profile name, the tunnel switch. */
    private fun applyDerived(prefs: SharedPreferences) {
        val editor = prefs.edit()
        // A provisioned STUN server comes first, else the public PBX address and its SIP port.
        val tmpStunServer = prefs.getString("profile.tmpStunServer", "").orEmpty()
        if (tmpStunServer.isNotEmpty()) {
            val port = prefs.getString("profile.tmpStunServerPort", "").orEmpty()
            editor.putString("account.stunServer", if (port.isNotEmpty()) "$tmpStunServer:$port" else tmpStunServer)
        } else {
            val serverExt = prefs.getString("account.serverExt", "").orEmpty()
            if (serverExt.isNotEmpty()) {
                val port = prefs.getString("account.serverPort", "").orEmpty()
                editor.putString("account.stunServer", if (port.isNotEmpty()) "$serverExt:$port" else serverExt)
            }
        }
        val name = prefs.getString("account.displayName", "").orEmpty()
            .ifEmpty { prefs.getString("account.user", "").orEmpty() + "@autoprov" }
        editor.putString("profile.name", name)
        editor.putBoolean("account.useTunnel", prefs.getString("account.useTunnelStr", "0") == "1")
        editor.commit()
    }

    /** Adds the profile to the registry (main thread), saves the keys and activates it if asked. */
    private fun register(profile: Profile): Any {
        registry.profiles[profile.key] = profile
        registry.saveProfileKeys()
        registry.profileList.onNext(registry.profiles.values.toList())
        // Activating notifies the change itself; otherwise the changed values are announced here.
        if (activate && registry.activeProfile !== profile) {
            registry.activateProfile(profile)
        } else {
            registry.notifyProfileChanged(profile)
        }
        return profile
    }

    /** A preference a provisioning element sets: its text, or [enumValue] when the element is "1". */
    class Param(@JvmField val key: String, @JvmField val enumValue: String? = null)

    companion object {
        /** The provisioning elements the profile keeps, by element name, and the preference each sets. */
        @JvmField
        val PARAMS: Map<String, Param> = mapOf(
            "EXTGUID" to Param("account.extGuid"),
            "Extension" to Param("account.user"),
            "AuthID" to Param("account.authId"),
            "AuthPass" to Param("account.pass"),
            "PBXLocalAddr" to Param("account.server"),
            "PBXPublicAddr" to Param("account.serverExt"),
            "PBXSipPort" to Param("account.serverPort"),
            "UseTunnel" to Param("account.useTunnelStr"),
            "TunnelPort" to Param("account.tunnelRemPort"),
            "TunnelPass" to Param("account.tunnelPass"),
            "ProxyAddr" to Param("account.proxy"),
            "AccountName" to Param("account.displayName"),
            "SIPTransport" to Param("account.sipTransport"),
            "DtmfInband" to Param("account.dtmfMethod", "1"),
            "DtmfSipinfo" to Param("account.dtmfMethod", "2"),
            "DtmfRFC2833" to Param("account.dtmfMethod", "4"),
            "RTPTransport" to Param("account.srtpMode"),
            "MyPhoneServerLocalAddr" to Param("account.myphone_server_local_addr"),
            "MyPhoneServerPublicAddr" to Param("account.myphone_server_public_addr"),
            "MyPhoneServerLocalSSLAddr" to Param("account.myphone_server_local_ssl_addr"),
            "MyPhoneServerPublicSSLAddr" to Param("account.myphone_server_public_ssl_addr"),
            "StunServer" to Param("profile.tmpStunServer"),
            "StunServerPort" to Param("profile.tmpStunServerPort"),
            "GCMSENDERID" to Param("profile.gcmSenderId"),
            "ProvLink" to Param("profile.provLink"),
            "ProvLinkExternal" to Param("profile.provLinkExternal"),
            "ReprovisionOnStartup" to Param("profile.ReprovisionOnStartup"),
        )
    }
}
