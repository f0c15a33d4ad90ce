// Stand-in for part of Google's datatransport runtime (com.google.android.datatransport, not served
// here; this code names it by its short packages): a clock the runtime reads time from.
package W2;

public class r_2 {
    public long now() {
        return System.currentTimeMillis();
    }
}
