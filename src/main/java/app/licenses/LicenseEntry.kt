package app.licenses

/**
 * One licence of the bundled library list (the "licenses" object of the raw aboutlibraries
 * resource); [hash] is its key there, which the libraries name in their own "licenses" arrays.
 */
data class LicenseEntry(
    val name: String,
    val url: String?,
    val year: String?,
    val spdxId: String?,
    val licenseContent: String?,
    val hash: String
)

/** One library of the bundled list, with the licences its entry names. */
data class LibraryEntry(
    val uniqueId: String,
    val artifactVersion: String?,
    val name: String,
    val description: String?,
    val website: String?,
    val developers: List<String>,
    val licenses: Set<LicenseEntry>
)
