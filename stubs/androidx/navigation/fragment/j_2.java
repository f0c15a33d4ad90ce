// Stand-in for an internal of androidx.navigation:navigation-fragment (AndroidX, served only from
// Google's repository) under its short name j_2: a kind-dispatched callback of the fragment
// navigator, bound to its owner (h) and one back stack entry. The code only builds it.
package androidx.navigation.fragment;

public final class j_2 {
    public final h owner;
    public final int kind;
    public final androidx.navigation.NavBackStackEntry entry;

    public j_2(h owner, int kind, androidx.navigation.NavBackStackEntry entry) {
        this.owner = owner;
        this.kind = kind;
        this.entry = entry;
    }
}
