package app.desktop

/**
 * What one re-provisioning run is started with: the provisioning links to try (internal first,
 * then external), the login info to send with them (null when the links carry it, as after a QR
 * scan or the engine's request), and whether the user started it (a scanned or entered link) rather
 * than the app on its own.
 */
data class ReprovisionParams(
    val urls: Set<*>,
    val loginInfo: Any?,
    val userInitiated: Boolean,
)
