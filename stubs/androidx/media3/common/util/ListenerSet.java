// Stand-in for androidx.media3.common.util.ListenerSet (Media3, served only from Google's
// repository): only its Event, which is invoked once per registered listener.
package androidx.media3.common.util;

public final class ListenerSet<T> {
    private ListenerSet() {
    }

    public interface Event<T> {
        void invoke(T listener);
    }
}
