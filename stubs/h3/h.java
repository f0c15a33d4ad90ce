// Stand-in for part of Google's datatransport runtime (com.google.android.datatransport, not served
// here; this code names it by its short packages): the event-store client, built from the
// database helper and a clock.
package h3;

public class h {
    public final B3.h database;
    public final W2.r_2 clock;

    public h(B3.h database, W2.r_2 clock) {
        this.database = database;
        this.clock = clock;
    }
}
