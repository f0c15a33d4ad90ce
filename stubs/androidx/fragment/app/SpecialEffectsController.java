// Stand-in for androidx.fragment.app.SpecialEffectsController and its Operation (AndroidX
// fragment, served only from Google's repository): getFragment is the fragment the operation
// moves.
package androidx.fragment.app;

public abstract class SpecialEffectsController {

    public static class Operation {
        private final Fragment fragment;

        public Operation(Fragment fragment) {
            this.fragment = fragment;
        }

        public final Fragment getFragment() {
            return fragment;
        }
    }
}
