/*
 * Socket adapter for the platform's own TLS sockets on Dalvik at API level 29 or higher, reading
 * and setting application protocols through the standard socket parameters.
 */
package socketadapter

import android.net.ssl.SSLSockets
import android.os.Build
import androidx.appcompat.widget.e0_2
import app.http2.Protocol
import platform.PlatformCheck
import java.io.IOException
import javax.net.ssl.SSLSocket

class AndroidSocketAdapter : SocketAdapter {

    override fun isSupported(socket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(socket)

    override fun getApplicationProtocol(socket: SSLSocket): String? =
        when (val protocol = socket.applicationProtocol) {
            // A protocol that was not negotiated and an empty name both come back as null.
            null, "" -> null
            else -> protocol
        }

    override val isAvailable: Boolean
        get() = with(PlatformCheck) {
            isDalvik() && Build.VERSION.SDK_INT >= 29
        }

    override fun configureProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        try {
            e0_2.r(socket)

            // The parameters are changed and then assigned back, so the new protocol list reaches
            // the socket; an IllegalArgumentException from this is rethrown as IOException.
            with(socket.sslParameters) {
                applicationProtocols = with(PlatformCheck) {
                    protocols.toProtocolNames().toTypedArray()
                }
                socket.sslParameters = this
            }
        } catch (iae: IllegalArgumentException) {
            throw IOException("Android internal error", iae)
        }
    }
}
