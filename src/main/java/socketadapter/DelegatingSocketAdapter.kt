/*
 * Socket adapter that defers to one adapter, built by the matcher for the first socket the matcher
 * accepts, and always reports itself available.
 */
package socketadapter

import app.http2.Protocol
import javax.net.ssl.SSLSocket

class DelegatingSocketAdapter(
    val socketMatcher: SocketMatcher
) : SocketAdapter {

    var delegate: SocketAdapter? = null

    override fun isSupported(socket: SSLSocket): Boolean = socketMatcher.isSupported(socket)

    override fun getApplicationProtocol(socket: SSLSocket): String? =
        findDelegate(socket)?.getApplicationProtocol(socket)

    override val isAvailable: Boolean get() = true

    override fun configureProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        findDelegate(socket)?.configureProtocols(socket, hostname, protocols)
    }

    /**
     * Synchronized so that concurrent callers create at most one delegate; once set, it serves
     * every later socket, and until then both protocol calls do nothing or return null.
     */
    @Synchronized
    fun findDelegate(socket: SSLSocket): SocketAdapter? {
        if (delegate == null && socketMatcher.isSupported(socket)) {
            delegate = socketMatcher.create(socket)
        }
        return delegate
    }
}
