// Stand-in for androidx.fragment.app.FragmentTransitionImpl (AndroidX fragment, served only from
// Google's repository) under the short name the code gives it: the transition framework that runs
// fragment transitions.
package androidx.fragment.app;

public abstract class x0_2 {
    protected x0_2() {
    }
}
