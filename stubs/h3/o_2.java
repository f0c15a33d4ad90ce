// Stand-in for part of Google's datatransport runtime (com.google.android.datatransport, not served
// here; this code names it by its short packages): the uploader, built from four stores, two
// work handlers and a clock; r0 is its shared marker read before it is built.
package h3;

public class o_2 {
    public static final Object r0 = new Object();

    public final k3.d_2[] stores;
    public final k_2 firstHandler;
    public final k_2 secondHandler;
    public final W2.r_2 clock;

    public o_2(k3.d_2 primary, k3.d_2 second, k3.d_2 third, k3.d_2 fourth, k_2 firstHandler, k_2 secondHandler, W2.r_2 clock) {
        this.stores = new k3.d_2[] {primary, second, third, fourth};
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.clock = clock;
    }
}
