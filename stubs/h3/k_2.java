// Stand-in for part of Google's datatransport runtime (com.google.android.datatransport, not served
// here; this code names it by its short packages): a handler of the runtime's scheduled work.
package h3;

public class k_2 {
}
