package licenses

/**
 * One library on the credits screen: the title the list shows and its copyright lines, which
 * LicenseFragment prints as "Copyright (c) years, owner".
 */
data class License(val title: String, val items: List<Copyright>) {
    data class Copyright(val copyrightYears: String, val copyrightOwner: String)
}
