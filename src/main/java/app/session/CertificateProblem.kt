package app.session

/**
 * The kind of certificate problem a CertificateError reports.
 */
enum class CertificateProblem {
    /** The server's certificate chain is not trusted by the platform. */
    UNTRUSTED_CHAIN,

    /** The certificate does not name the host that was connected to. */
    HOSTNAME_MISMATCH
}
