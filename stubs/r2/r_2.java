// Stand-in for androidx.media3.ui.PlayerControlViewLayoutManager (Media3 UI, served only from
// Google's repository) under the short name the code gives it, as the overflow buttons use it: g
// resets the auto-hide timer, q and r are the animations that show and hide the overflow row.
package r2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

public class r_2 {
    public final Animator q;
    public final Animator r;
    private final View controls;
    private final long hideDelayMs;

    public r_2(View controls, long hideDelayMs) {
        this.controls = controls;
        this.hideDelayMs = hideDelayMs;
        this.q = ValueAnimator.ofFloat(0f, 1f);
        this.r = ValueAnimator.ofFloat(1f, 0f);
    }

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            controls.setVisibility(View.GONE);
        }
    };

    public void g() {
        controls.removeCallbacks(hide);
        if (hideDelayMs > 0) {
            controls.postDelayed(hide, hideDelayMs);
        }
    }
}
