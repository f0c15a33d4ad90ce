package app.telephony

import app.desktop.Profile
import app.profiles.Codec
import com.telvafen.syronor.dialer.DialerTransforms
import com.telvafen.vce.LineCfg
import com.telvafen.vce.TunnelCfg
import io.reactivex.rxjava3.core.Maybe
import java.util.Optional

/**
 * The SIP account of [profile] as the engine's line takes it (VceEngine.lineConfig): the
 * provisioned extension, authentication and server (the SIP port, else 5060), the DTMF method the
 * profile chose (DialerTransforms.mapDialerMode), its enabled codecs in their order, and the
 * tunnel to the server's public address when the profile uses it, else its SIP transport. Null
 * while the profile names no server.
 */
fun lineConfigOf(profile: Profile): LineCfg? {
    val prefs = profile.prefs
    val server = profile.host()
    if (server.isEmpty()) return null
    val useTunnel = prefs.getBoolean("account.useTunnel", false)
    @Suppress("UNCHECKED_CAST")
    val dtmf = (DialerTransforms.mapDialerMode.apply(Optional.of(profile)) as Maybe<Int>).blockingGet()!!
    return LineCfg(
        displayName = prefs.getString("account.displayName", ""),
        user = profile.userName(),
        authUser = profile.authId(),
        authPassword = prefs.getString("account.pass", ""),
        domain = server,
        port = prefs.getString("account.serverPort", "")?.toIntOrNull()?.takeIf { it != 0 } ?: 5060,
        dtmfType = dtmf,
        codecs = profile.prefsStore.loadCodecs("account.codecs").map { it as Codec }.filter { it.enabled }.map { it.id }.toTypedArray(),
        tunnelCfgs = if (useTunnel) arrayOf(TunnelCfg(profile.serverExt.ifEmpty { server },
            prefs.getString("account.tunnelRemPort", "")?.toIntOrNull() ?: 0)) else null,
        tunnelPassword = prefs.getString("account.tunnelPass", "") ?: "",
        transport = if (useTunnel) LineCfg.Transport.TUNNEL
            else prefs.getString("account.sipTransport", "")?.toIntOrNull() ?: LineCfg.Transport.UDP,
    )
}
