/*
 * Holds a set of pins and an optional chain cleaner, and compares by both. check never calls
 * certificatesFn, and for the empty DEFAULT pinner it returns at once.
 */
package app.http2

import app.util.CertificateChainCleaner
import java.security.cert.Certificate

class CertificatePinner(
    val pins: Set<*>,
    val certificateChainCleaner: CertificateChainCleaner?
) {

    fun check(hostname: String, certificatesFn: () -> List<Certificate>) {
        // Fails with ClassCastException as soon as any pin is present
        val iterator = pins.iterator()
        if (iterator.hasNext()) {
            iterator.next()
            throw ClassCastException()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other is CertificatePinner && other.pins == pins && other.certificateChainCleaner == certificateChainCleaner) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Mixes the pins and the cleaner with factor 41, a null cleaner counting as 0, so equal
        // pinners hash alike.
        return (pins.hashCode() + 1517) * 41 + (certificateChainCleaner?.hashCode() ?: 0)
    }

    companion object {
        val DEFAULT = CertificatePinner(ArrayList<Any?>().toSet(), null)
    }
}
