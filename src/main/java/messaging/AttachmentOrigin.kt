package messaging

/**
 * Where an attachment shown before sending comes from: a file the user picked on this device (its
 * preview is read from the local content URI, not downloaded from the server).
 */
object AttachmentOrigin
