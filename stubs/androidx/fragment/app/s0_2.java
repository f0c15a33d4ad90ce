// Stand-in for androidx.fragment.app.FragmentTransition (AndroidX fragment, served only from
// Google's repository) under the short name the code gives it: a is the platform transition
// framework.
package androidx.fragment.app;

public final class s0_2 {
    private s0_2() {
    }

    public static final x0_2 a = new x0_2() {
    };
}
