// Stand-in for androidx.media3.ui.PlayerControlViewLayoutManager (Media3 UI, served only from
// Google's repository), as the overflow buttons use it: resetHideCallbacks resets the auto-hide
// timer, overflowShowAnimator and overflowHideAnimator show and hide the overflow row.
package androidx.media3.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

public class PlayerControlViewLayoutManager {
    public final Animator overflowShowAnimator;
    public final Animator overflowHideAnimator;
    private final View controls;
    private final long hideDelayMs;

    public PlayerControlViewLayoutManager(View controls, long hideDelayMs) {
        this.controls = controls;
        this.hideDelayMs = hideDelayMs;
        this.overflowShowAnimator = ValueAnimator.ofFloat(0f, 1f);
        this.overflowHideAnimator = ValueAnimator.ofFloat(1f, 0f);
    }

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            controls.setVisibility(View.GONE);
        }
    };

    public void resetHideCallbacks() {
        controls.removeCallbacks(hide);
        if (hideDelayMs > 0) {
            controls.postDelayed(hide, hideDelayMs);
        }
    }
}
