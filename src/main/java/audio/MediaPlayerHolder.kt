package audio

/**
 * Something that holds a media player for a screen (the chat's audio preview player) and lets it
 * go when the screen stops.
 */
interface MediaPlayerHolder {
    fun release()
}
