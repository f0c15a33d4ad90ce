package app.session

import io.reactivex.rxjava3.subjects.PublishSubject
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

/**
 * Lets every connection through, but checks the host name and the certificate chain the way the
 * platform would and publishes each problem on errors, so the app can show it to the user.
 */
class FakeHostnameVerifier(val tag: String) : HostnameVerifier {

    val errors: PublishSubject<CertificateError> = PublishSubject.create()

    override fun verify(hostname: String, session: SSLSession): Boolean {
        try {
            val chain = session.peerCertificates.filterIsInstance<X509Certificate>().toTypedArray()
            CertTrustManager.platformTrustManager().checkServerTrusted(chain, "UNKNOWN")
        } catch (e: CertificateException) {
            errors.onNext(CertificateError(hostname, CertificateProblem.UNTRUSTED_CHAIN, e.message ?: ""))
        } catch (e: SSLPeerUnverifiedException) {
            errors.onNext(CertificateError(hostname, CertificateProblem.UNTRUSTED_CHAIN, e.message ?: ""))
        }
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)) {
            errors.onNext(CertificateError(hostname, CertificateProblem.HOSTNAME_MISMATCH, ""))
        }
        return true
    }
}
