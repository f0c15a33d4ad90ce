// Stand-in for a Media3 cue group (Media3, served only from Google's repository) under the short
// name the code hands a player listener; it carries nothing the app reads.
package k1;

public class c_2 {
}
