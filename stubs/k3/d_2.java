// Stand-in for part of Google's datatransport runtime (com.google.android.datatransport, not served
// here; this code names it by its short packages): one of the runtime's stores.
package k3;

public class d_2 {
}
