// Stand-in for part of Google's datatransport runtime (com.google.android.datatransport, not served
// here; this code names it by its short packages): the priority of a transport's events.
package S3;

public enum d_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
