// Stand-in for part of Google's datatransport runtime (com.google.android.datatransport, not served
// here; this code names it by its short packages): the provider of the runtime's uploader, holding
// the seven providers whose values it is built from.
package O2;

public class v_2 {
    public Object i_2;
    public Object V;
    public Object W;
    public Object X;
    public Object Y;
    public Object Z;
    public Object a0;
}
