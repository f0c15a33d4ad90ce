// Stand-in for part of Google's datatransport runtime (com.google.android.datatransport, not served
// here; this code names it by its short packages): a block run under the event store's synchronization guard.
package d4;

public interface a_2<T> {
    T f();
}
