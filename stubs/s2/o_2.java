// Stand-in for androidx.navigation.NavigatorState (AndroidX navigation, served only from Google's
// repository) under the short name the code uses: h is the controller the navigator's entries
// belong to.
package s2;

public class o_2 {
    public s_2 h;
}
