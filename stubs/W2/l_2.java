// Stand-in for AndroidX DataStore's message actor (not served here) under the short name the code
// gives it: X is its queue of pending updates (a D8.d_2 channel), drained when the store's scope
// ends.
package W2;

public class l_2 {
    public Object X;
}
