package app.session

data class CertificateError(val host: String, val type: Desire, val message: String)
