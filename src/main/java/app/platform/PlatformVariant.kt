package app.platform

/** The variant of [PlatformHelper] that [PlatformHelper.isVariant] tells apart from the plain one. */
open class PlatformVariant : PlatformHelper()
