// Stand-in for androidx.navigation.Navigator.Extras (AndroidX navigation, served only from
// Google's repository) under the short name the code uses: extra data a navigator is given.
package H1;

public interface k_2 {
}
