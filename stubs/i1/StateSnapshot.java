// Stand-in for a Media3 player state (Media3, served only from Google's repository) under the
// short name the code gives it: what a state listener is told about.
package i1;

public class StateSnapshot {
}
