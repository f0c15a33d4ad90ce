package app.entity

/**
 * A library's link on one platform (for example a funding page): the platform's name and the
 * address there, as PlatformUrlParser reads them from the libraries' JSON.
 */
public data class PlatformUrl(
    public val platform: String,
    public val url: String,
)
