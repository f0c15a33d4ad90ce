/*
 * Wraps an AtomicInteger that starts at zero; the constructor argument is ignored.
 */
package app.flow2;

import java.util.concurrent.atomic.AtomicInteger;

public final class a_2 {
    public final AtomicInteger a = new AtomicInteger(0);

    public a_2(C.l_2 source) {}

    public a_2() {}
}
