/*
 * Y_2 with no payload; the shared instance b has order -1.
 */
package app.flow2;

public final class Z_2 extends Y_2 {
    public static final Z_2 b = new Z_2(-1);

    public Z_2(int order) {
        super(order);
    }
}
