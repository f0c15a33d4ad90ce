// Stand-in for part of Google's datatransport runtime (com.google.android.datatransport, not served
// here; this code names it by its short packages): a transport context, the backend name with its extras and
// priority ([c]); b gives the same context with another priority.
package V3;

public final class k_2 {
    public final String a;
    public final byte[] d;
    public final S3.d_2 c;

    public k_2(String a, byte[] d, S3.d_2 c) {
        this.a = a;
        this.d = d;
        this.c = c;
    }

    public k_2 b(S3.d_2 priority) {
        return new k_2(a, d, priority);
    }
}
