package app.chat2

/** The ways of adding something to a chat message that the input bar offers. */
enum class AttachmentType {
    /** Pick a file or media from the device. */
    Attach,
    /** Take a photo or video with the camera. */
    OpenCamera,
}
