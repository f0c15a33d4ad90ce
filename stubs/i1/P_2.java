// Stand-in for a Media3 player value (Media3, served only from Google's repository) under the
// short name the code hands a player listener; it carries nothing the app reads.
package i1;

public class P_2 {
}
