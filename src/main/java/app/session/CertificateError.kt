/*
 * Records one certificate problem with its host, kind and message.
 */
package app.session

data class CertificateError(val host: String, val type: CertificateProblem, val message: String)
