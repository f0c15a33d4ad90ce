// Stand-in for androidx.fragment.app.SpecialEffectsController.Operation (AndroidX fragment, served
// only from Google's repository) under the short name the code gives it: c is the fragment the
// operation moves.
package androidx.fragment.app;

public class E0_2 {
    public final Fragment c;

    public E0_2(Fragment fragment) {
        this.c = fragment;
    }
}
