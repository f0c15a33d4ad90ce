package app.session

/**
 * What the server version check found for a profile's phone system.
 */
enum class ProfileWarning {
    UpToDate,
    Outdated,
    Unsupported
}
