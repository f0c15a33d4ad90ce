package app.util

/**
 * Where a chat image's preview comes from (a URL, a stored file, or nothing); the bound view
 * holder picks the loading by the subclass.
 */
abstract class ImagePreviewSource
