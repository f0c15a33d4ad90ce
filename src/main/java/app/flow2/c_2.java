/*
 * Y_2 that carries a value b and an int index c; p_2 accepts only this subtype.
 */
package app.flow2;

public final class c_2 extends Y_2 {
    public final Object b;
    public final int c;

    public c_2(Object value, int index, int order) {
        super(order);
        this.b = value;
        this.c = index;
    }
}
