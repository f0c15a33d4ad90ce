// Stand-in for the fragment library's transition effect (androidx.fragment.app.DefaultSpecialEffects
// Controller.TransitionEffect; AndroidX fragment, served only from Google's repository) under the
// short name the code gives it: o tells whether the operations pop (run in reverse), f is the
// transition framework that runs it and q the view the transition starts from.
package androidx.fragment.app;

import android.view.View;

public class n_2 {
    public boolean o;
    public FragmentTransitionImpl f = FragmentTransition.PLATFORM_IMPL;
    public View q;
}
