// Stand-in for a Media3 common entry under its short name (androidx.media3.common, not served
// here): the app's merged comparator (app.dispatch.SwitchComparator) orders them by j, highest
// first.
package androidx.media3.common;

public class b_2 {
    public int j;
    /** The sample MIME type, as codec matching reads it. */
    public String n;
}
