package rxextensions;

import android.view.View;

import viewclick.ClickObservable;

/** Streams of a view's events. */
public final class ViewStreams {
  private ViewStreams() {
  }

  /** The view's clicks. */
  public static ClickObservable clicks(View view) {
    return new ClickObservable(view);
  }
}
