package runnables;

import audioview.AudioPlayerBinder;
import com.telvafen.syronor.chats.recorder.ChatRecorderWidget;

/**
 * A small deferred job, [kind] choosing which: 15 binds the chat recorder's playback panel to its
 * player once the recorder has been on screen a moment.
 */
public final class IndexedRunnable implements Runnable {
  public final int kind;
  public final Object target;

  public IndexedRunnable(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void run() {
    AudioPlayerBinder binder = ((ChatRecorderWidget) target).getAudioPlayer();
    if (binder != null) {
      binder.bind();
    }
  }
}
