// Stand-in for a Media3 video size (Media3, served only from Google's repository) under the short
// name the code hands a player listener; it carries nothing the app reads.
package h5;

public class W_2 {
}
