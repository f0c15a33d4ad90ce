package app.util

import java.security.cert.Certificate

/**
 * Turns the certificate chain a server presented into the chain that was checked for
 * [clean]'s hostname, from the server's own certificate up to a trusted root.
 */
abstract class CertificateChainCleaner {
    abstract fun clean(hostname: String, chain: List<Certificate>): List<Certificate>
}
