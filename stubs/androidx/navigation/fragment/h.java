// Stand-in for an internal of androidx.navigation:navigation-fragment (AndroidX, served only from
// Google's repository) under its short name h: the owner a fragment navigator's per-entry
// callbacks (j_2) are bound to. The code only casts to it and hands it on.
package androidx.navigation.fragment;

public class h {
}
