/*
 * Empty marker type for playback commands; Seek implements it, so callers tell commands apart by
 * class.
 */
package app.audio;

public interface PlaybackCommand {
}
