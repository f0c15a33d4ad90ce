// Stand-in for androidx.navigation.NavArgs (AndroidX navigation, served only from Google's
// repository) under the short name the profile settings arguments use: the marker of the
// argument classes read through fromBundle(Bundle); it is the same marker as NavArgs.
package s2;

public interface g_2 extends androidx.navigation.NavArgs {
}
