package chat

/** A file waiting in the chat input to be uploaded: the picked file, as the upload names it. */
typealias PendingFile = app.chat2.PickedFile
