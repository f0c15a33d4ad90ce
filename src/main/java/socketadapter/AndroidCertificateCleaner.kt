/*
 * Cleans a peer certificate chain by letting the platform's trust manager extensions verify it for
 * the hostname and return the chain they accept, turning a failure into an SSL peer error.
 */
package socketadapter

import android.net.http.X509TrustManagerExtensions
import app.util.CertificateChainCleaner
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/**
 * Certificate chain cleaner that validates the chain against the given hostname
 * using [X509TrustManagerExtensions].
 */
class AndroidCertificateCleaner(
    val trustManager: X509TrustManager,
    val x509TrustManagerExtensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {

    @Suppress("UNCHECKED_CAST")
    override fun clean(hostname: String, chain: List<Certificate>): List<Certificate> {
        val certificates = (chain as List<X509Certificate>).toTypedArray()
        try {
            // The auth type is fixed to RSA, and the verified chain returned here replaces the
            // received one.
            return x509TrustManagerExtensions.checkServerTrusted(certificates, "RSA", hostname)
        } catch (ce: CertificateException) {
            throw SSLPeerUnverifiedException(ce.message).apply {
                initCause(ce)
            }
        }
    }

    /**
     * Equal only when both wrap the very same trust manager instance, matching the identity hash
     * below.
     */
    override fun equals(other: Any?): Boolean {
        return other is AndroidCertificateCleaner && other.trustManager === trustManager

    }

    override fun hashCode(): Int = System.identityHashCode(trustManager)
}
