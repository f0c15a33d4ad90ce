// Stand-in for androidx.navigation.NavGraph (AndroidX navigation, served only from Google's
// repository) under the short name the navigation steps use: a destination holding others, with
// the one it starts at.
package s2;

public class C_2 extends z_2 {
    public z_2 startDestination;
}
