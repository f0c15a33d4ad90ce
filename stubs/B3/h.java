// Stand-in for part of Google's datatransport runtime (com.google.android.datatransport, not served
// here; this code names it by its short packages): the event store's backing database helper.
package B3;

public class h {
}
