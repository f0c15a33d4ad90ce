package app.session

import okhttp3.Interceptor
import okhttp3.Response
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Network interceptor of the app's HTTP clients: sets the User-Agent header when one is given and,
 * unless invalid certificates are allowed, refuses a connection whose chain the platform does
 * not trust.
 */
class HttpNetworkInterceptor(val userAgent: String, val allowInvalidCert: Boolean) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!allowInvalidCert) {
            val handshake = chain.connection()?.handshake()
            if (handshake != null) {
                try {
                    val certificates = handshake.peerCertificates.filterIsInstance<X509Certificate>().toTypedArray()
                    CertTrustManager.platformTrustManager().checkServerTrusted(certificates, "UNKNOWN")
                } catch (e: CertificateException) {
                    throw SSLPeerUnverifiedException("untrusted certificate for ${chain.request().url.host}: ${e.message}")
                }
            }
        }
        val request = if (userAgent.isNotEmpty()) {
            chain.request().newBuilder().header("User-Agent", userAgent).build()
        } else {
            chain.request()
        }
        return chain.proceed(request)
    }
}
