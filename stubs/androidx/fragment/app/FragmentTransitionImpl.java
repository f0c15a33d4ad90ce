// Stand-in for androidx.fragment.app.FragmentTransitionImpl (AndroidX fragment, served only from
// Google's repository): the transition framework that runs fragment transitions. d (the short
// name the code calls it by) runs an action once the view is next laid out (posted to it).
package androidx.fragment.app;

import android.view.View;

public abstract class FragmentTransitionImpl {
    protected FragmentTransitionImpl() {
    }

    public void d(View view, Runnable action) {
        view.post(action);
    }
}
