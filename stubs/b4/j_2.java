// Stand-in for part of Google's datatransport runtime (com.google.android.datatransport, not served
// here; this code names it by its short packages): the uploader, holding the event store under [c], [i] and [store].
package b4;

public final class j_2 {
    public final Object c;
    public final Object i;
    public final Object store;

    public j_2(Object eventStore) {
        this.c = eventStore;
        this.i = eventStore;
        this.store = eventStore;
    }
}
