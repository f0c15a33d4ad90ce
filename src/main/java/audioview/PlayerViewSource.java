package audioview;

import app.audio.AudioPlayerViewHost;

/** A view that shows an audio player (the chat recorder's playback panel), as its binder drives it. */
public interface PlayerViewSource extends AudioPlayerViewHost {
}
