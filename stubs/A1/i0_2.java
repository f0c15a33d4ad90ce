// Stand-in for part of Google's datatransport runtime (com.google.android.datatransport, not served
// here; this code names it by its short packages): the provider of the runtime's event-store
// client, holding the two providers (W, X) whose values it is built from.
package A1;

public class i0_2 {
    public Object W;
    public Object X;
}
