// Stand-in for a Media3 analytics event time (Media3, served only from Google's repository) under
// the short name the code passes: when and for which item an event happened.
package s1;

public class a_2 {
}
