package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Swaps two views around a fade: the shown view starts hidden when fading in and ends fully opaque
 * when fading out.
 */
public final class FadeListener extends AnimatorListenerAdapter {
  public final boolean fadeIn;
  public final View hiddenView;
  public final View shownView;

  public FadeListener(View hiddenView, View shownView, boolean fadeIn) {
    this.fadeIn = fadeIn;
    this.hiddenView = hiddenView;
    this.shownView = shownView;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    if (!fadeIn) {
      // INVISIBLE, so the view keeps its layout space.
      hiddenView.setVisibility(View.INVISIBLE);
      View shownView = this.shownView;
      shownView.setAlpha(1.0f);
      shownView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void onAnimationStart(Animator animator) {
    if (fadeIn) {
      // The shown view is held at alpha 0 and INVISIBLE until the animation reveals it.
      hiddenView.setVisibility(View.VISIBLE);
      View shownView = this.shownView;
      shownView.setAlpha(0.0f);
      shownView.setVisibility(View.INVISIBLE);
    }
  }
}
