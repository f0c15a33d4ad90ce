package app.session

import app.desktop.AppLog
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Accepts every server chain so that a phone system with a self-signed certificate can still be
 * reached; a chain the platform does not trust is only logged here, and FakeHostnameVerifier
 * reports it as a CertificateError.
 */
class CertTrustManager(val tag: String) : X509TrustManager {

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
        platformTrustManager().checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
        try {
            platformTrustManager().checkServerTrusted(chain, authType)
        } catch (e: CertificateException) {
            AppLog.w(tag, "untrusted server certificate: ${e.message}")
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = platformTrustManager().acceptedIssuers

    companion object {
        /** The platform's default trust manager, which knows the system's certificate authorities. */
        fun platformTrustManager(): X509TrustManager {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)
            return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }
    }
}
