package padding

/** A view's padding as set in its layout, start and end rather than left and right, kept to add insets to. */
data class RelativePadding(val start: Int, val top: Int, val end: Int, val bottom: Int)
