// Stand-in for a Media3 listener-set event (Media3, served only from Google's repository) under
// the short name the code implements: invoke delivers the event to one listener.
package w1;

public interface p_2 {
    void invoke(Object listener);
}
