/*
 * Socket adapter for Conscrypt TLS sockets, using Conscrypt's static helpers to read the
 * negotiated protocol and offer protocol names; sockets that Conscrypt does not own are left
 * alone.
 */
package socketadapter

import app.http2.Protocol
import platform.ConscryptCheck
import platform.PlatformCheck
import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : SocketAdapter {

    companion object

    override fun isSupported(socket: SSLSocket): Boolean = Conscrypt.isConscrypt(socket)

    override fun getApplicationProtocol(socket: SSLSocket): String? {
        return if (isSupported(socket)) Conscrypt.getApplicationProtocol(socket) else null
    }

    override val isAvailable: Boolean get() = ConscryptCheck.isAvailable

    override fun configureProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        if (!isSupported(socket)) {
            return
        }

        // Session tickets are switched on for each configured socket before the protocol names are
        // set.
        Conscrypt.setUseSessionTickets(socket, true)
        val names = with(PlatformCheck) {
            protocols.toProtocolNames().toTypedArray()
        }
        Conscrypt.setApplicationProtocols(socket, names)
    }
}
