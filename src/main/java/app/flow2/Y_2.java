/*
 * Base for items carrying an int order, a, which is fixed at construction.
 */
package app.flow2;

public abstract class Y_2 {
    public final int a;

    public Y_2(int order) {
        this.a = order;
    }
}
