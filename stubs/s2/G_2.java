// Stand-in for androidx.navigation.NavOptions (AndroidX navigation, served only from Google's
// repository) under the short name the code uses: the options a navigation is made with.
package s2;

public class G_2 {
}
