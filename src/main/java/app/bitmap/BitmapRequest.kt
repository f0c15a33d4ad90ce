package app.bitmap

/** One picture to load: where it is and the size (in pixels) it is wanted in. */
data class BitmapRequest(val url: String, val size: Int)
