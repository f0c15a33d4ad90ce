/*
 * Describes one HTTP or HTTPS endpoint, together with the settings used to reach it, as a value
 * type. The constructor builds url from the host and port. It picks the https scheme only when an
 * SSL socket factory is given. isEquivalentTo compares the settings and the port but not the host.
 * equals also requires the full urls to match, and hashCode mixes the same fields, so equal
 * addresses hash alike.
 */
package app.http2

import app.callflow.FragmentHelpers
import app.socket.SocketUtil
import java.net.ProxySelector
import javax.net.SocketFactory
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory

class Address(
    uriHost: String,
    port: Int,
    val dns: Resolver,
    val socketFactory: SocketFactory,
    val sslSocketFactory: SSLSocketFactory?,
    val hostnameVerifier: HostnameVerifier?,
    val certificatePinner: CertificatePinner?,
    val proxyAuthenticator: Resolver,
    protocols: List<*>,
    connectionSpecs: List<*>,
    val proxySelector: ProxySelector
) {
    val url: HttpUrl = ScheduleArgs().scheme(if (sslSocketFactory != null) "https" else "http").host(uriHost).port(port).build()
    val protocols: List<*> = SocketUtil.immutableList(protocols)
    val connectionSpecs: List<*> = SocketUtil.immutableList(connectionSpecs)

    /**
     * socketFactory is not compared here or in equals, so two addresses that differ only in socket
     * factory count as equal.
     */
    fun isEquivalentTo(that: Address): Boolean {
        return dns == that.dns
           && proxyAuthenticator == that.proxyAuthenticator
           && protocols == that.protocols
           && connectionSpecs == that.connectionSpecs
           && proxySelector == that.proxySelector
           && sslSocketFactory == that.sslSocketFactory
           && hostnameVerifier == that.hostnameVerifier
           && certificatePinner == that.certificatePinner
           && url.port == that.url.port
    }

    override fun equals(other: Any?): Boolean {
        if (other is Address && url == other.url && isEquivalentTo(other)) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        val hash = FragmentHelpers.hashWithString(527, 31, url.urlString)
        // Each step multiplies by 31 and adds the next field, with a null counting as 0. The 961
        // factor is 31 squared, so that step scales by two factors of 31 at once.
        return (((((((hash + dns.hashCode()) * 31 + proxyAuthenticator.hashCode()) * 31
                + protocols.hashCode()) * 31
                + connectionSpecs.hashCode()) * 31
                + proxySelector.hashCode()) * 961
                + (sslSocketFactory?.hashCode() ?: 0)) * 31
                + (hostnameVerifier?.hashCode() ?: 0)) * 31
                + (certificatePinner?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Address{" + url.host + ":" + url.port + ", proxySelector=" + proxySelector + "}"
    }
}
