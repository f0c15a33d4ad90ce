// Stand-in for androidx.fragment.app.FragmentTransition (AndroidX fragment, served only from
// Google's repository): PLATFORM_IMPL is the platform transition framework.
package androidx.fragment.app;

public final class FragmentTransition {
    private FragmentTransition() {
    }

    public static final FragmentTransitionImpl PLATFORM_IMPL = new FragmentTransitionImpl() {
    };
}
