// Stand-in for the fragment library's transition effect (androidx.fragment.app.DefaultSpecialEffects
// Controller.TransitionEffect; AndroidX fragment, served only from Google's repository) under the
// short name the code gives it: o tells whether the operations pop (run in reverse).
package androidx.fragment.app;

public class n_2 {
    public boolean o;
}
