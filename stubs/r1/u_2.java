// Stand-in for a Media3 renderer event listener (Media3, served only from Google's repository)
// under the short name the code gives it: the listener an event dispatcher (PipelineStep kind 6)
// posts events to on its handler; a receives one event.
package r1;

public interface u_2 {
    void a(i1.W_2 event);

    /** The playback state this listener holds (i, read as a property), whose T a player listener is told; none here. */
    default State getI() {
        return null;
    }

    /** The held playback state: T is the value handed to a player listener's f. */
    class State {
        public Object T;
    }
}
