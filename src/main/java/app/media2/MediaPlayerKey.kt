package app.media2

/** The key the chat media view model keeps its audio player under. */
object MediaPlayerKey
