package app.bitmap

/** Loads the picture of a [BitmapRequest]; CaseCallable's case 12 runs it for a Single. */
fun interface BitmapLoader {
    fun load(request: BitmapRequest): Any
}
