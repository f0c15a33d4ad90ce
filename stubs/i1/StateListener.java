// Stand-in for a Media3 player listener (Media3, served only from Google's repository) under the
// short name the code gives it: told of each new player state.
package i1;

public interface StateListener {
    void onStateChanged(StateSnapshot state);
}
