// Stand-in for androidx.fragment.app.FragmentTransitionImpl (AndroidX fragment, served only from
// Google's repository) under the short name the code gives it: the transition framework that runs
// fragment transitions. d runs an action once the view is next laid out (posted to it).
package androidx.fragment.app;

import android.view.View;

public abstract class x0_2 {
    protected x0_2() {
    }

    public void d(View view, Runnable action) {
        view.post(action);
    }
}
