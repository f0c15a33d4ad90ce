package app.feedback.emoji

/** The four corner radii of a message bubble, in pixels. */
data class CornerRadii(
    val topLeft: Float,
    val topRight: Float,
    val bottomLeft: Float,
    val bottomRight: Float
)
