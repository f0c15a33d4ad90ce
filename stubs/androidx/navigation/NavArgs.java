// Stand-in for androidx.navigation.NavArgs (AndroidX navigation, served only from Google's
// repository): marker for the generated argument classes read through fromBundle(Bundle).
package androidx.navigation;

public interface NavArgs {
}
