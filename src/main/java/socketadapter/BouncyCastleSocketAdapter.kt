/*
 * Socket adapter for Bouncy Castle TLS sockets, reading the negotiated application protocol and
 * setting the offered protocols through the socket's parameters; it is available whenever the
 * Bouncy Castle check reports so.
 */
package socketadapter

import app.http2.Protocol
import platform.BouncyCastleCheck
import platform.PlatformCheck
import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {

    companion object

    override fun isSupported(socket: SSLSocket): Boolean = false

    override fun getApplicationProtocol(socket: SSLSocket): String? {
        // The cast assumes a Bouncy Castle socket; a null or empty protocol becomes null.
        return when (val protocol = (socket as BCSSLSocket).applicationProtocol) {
            null, "" -> null
            else -> protocol
        }
    }

    override val isAvailable: Boolean get() = BouncyCastleCheck.isAvailable

    override fun configureProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // Protocols are only written when isSupported accepts the socket.
        if (!isSupported(socket)) {
            return
        }

        (socket as BCSSLSocket).run {
            with(parameters) {
                applicationProtocols = with(PlatformCheck) {
                    protocols.toProtocolNames().toTypedArray()
                }
                parameters = this
            }
        }
    }
}
