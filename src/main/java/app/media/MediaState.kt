package app.media

/**
 * Whether a voice note or video is being recorded or played in the chat input: the input bar
 * offers attach and photo only while idle.
 */
sealed class MediaState

/** Nothing is being recorded or played. */
object IdleMediaState : MediaState()

/** A recording or its preview is in progress. */
class ActiveMediaState : MediaState()
