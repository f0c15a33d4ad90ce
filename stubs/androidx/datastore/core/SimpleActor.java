// Stand-in for AndroidX DataStore's message actor (androidx.datastore.core.SimpleActor, not served
// here): messageQueue is its queue of pending updates (a D8.d_2 channel), drained when the store's
// scope ends.
package androidx.datastore.core;

public class SimpleActor {
    public Object messageQueue;
}
