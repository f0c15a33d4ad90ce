// Stand-in for the fragment library's "animate to start" step of a seekable transition effect
// (androidx.fragment.app.DefaultSpecialEffectsController.TransitionEffect; AndroidX fragment,
// served only from Google's repository) under the short name the code gives it. There is no
// seekable transition here, so running it leaves the container's views where they are.
package androidx.fragment.app;

import android.view.ViewGroup;

public final class l_2 implements Runnable {
    public final n_2 effect;
    public final ViewGroup container;

    public l_2(n_2 effect, ViewGroup container) {
        this.effect = effect;
        this.container = container;
    }

    @Override
    public void run() {
    }
}
