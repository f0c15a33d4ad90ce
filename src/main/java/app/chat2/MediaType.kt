package app.chat2

/**
 * What a chat file holds, as the server's FileType reports it (unknown, image, audio, video);
 * audio and video files are offered for playback rather than as plain files.
 */
enum class MediaType {
    Unknown,
    Image,
    Audio,
    Video,
}
