package audioview;

import android.net.Uri;

import app.audio.Tag;
import app.audio.UriTag;
import com.telvafen.audio.AudioPlayerController;
import com.telvafen.syronor.Logger;

import disposable.DisposableGroup;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

/**
 * Drives a player view (the recorder's playback panel) from the audio player: once the recorded
 * note is set ([attach]) and the view is shown ([bind]), each playback state of the note shows on
 * the view's play button and seekbar. [play] plays the note; [release] drops the binding.
 */
public final class AudioPlayerBinder {
  public final PlayerViewSource view;
  public final Logger logger;
  public final AudioPlayerController controller;
  public final DisposableGroup disposables = new DisposableGroup();
  public Uri contentUri;

  public AudioPlayerBinder(PlayerViewSource view, Logger logger, AudioPlayerController controller) {
    this.view = view;
    this.logger = logger;
    this.controller = controller;
  }

  /** Sets the note to play and binds the view to it. */
  public void attach(Uri contentUri) {
    this.contentUri = contentUri;
    bind();
  }

  /** Binds the view to the playback of the note set, if any; a binding made before is dropped. */
  public void bind() {
    disposables.clear();
    if (contentUri == null) return;
    if (logger != null) logger.v(view.getAudioPlayerViewTag(), "bind " + contentUri);
    Tag tag = new UriTag(contentUri);
    Observable<Object> states = controller.observePlayback(tag);
    disposables.add(states.switchMapCompletable(state -> (Completable) view.bindPlayback(state)).subscribe());
  }

  /** Plays the note set from its start. */
  public void play() {
    if (contentUri == null) return;
    controller.play(contentUri, new UriTag(contentUri), 0L);
  }

  public void release() {
    disposables.clear();
  }
}
