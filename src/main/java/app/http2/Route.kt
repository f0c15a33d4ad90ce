/*
 * A value type that joins an address, a proxy and a resolved socket address. All three decide
 * equality and hashing, while toString shows only the socket address.
 */
package app.http2

import java.net.InetSocketAddress
import java.net.Proxy

class Route(val address: Address, val proxy: Proxy, val socketAddress: InetSocketAddress) {

    override fun equals(other: Any?): Boolean {
        if (other is Route) {
            if (other.address == address && other.proxy == proxy && other.socketAddress == socketAddress) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val h = (527 + address.hashCode()) * 31
        // Computes ((527 + address) × 31 + proxy) × 31 + socketAddress.
        return socketAddress.hashCode() + ((h + proxy.hashCode()) * 31)
    }

    override fun toString(): String {
        return "Route{" + socketAddress + "}"
    }
}
