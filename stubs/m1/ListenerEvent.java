// Stand-in for androidx.media3.common.util.ListenerSet.Event (Media3, served only from Google's
// repository) under the short name the code gives it: invoked once per registered listener.
package m1;

public interface ListenerEvent {
    void invoke(Object listener);
}
