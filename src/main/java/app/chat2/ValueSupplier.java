/*
 * Supplies a fixed value chosen by kind: kind 0 yields Boolean true, and any other kind yields
 * Kotlin's Unit instance.
 */
package app.chat2;

import kotlin.Unit;
import app.rx.functions.Supplier2;

public final class ValueSupplier implements Supplier2 {

    private final int kind;

    public ValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return true;
            default:
                return Unit.INSTANCE;
        }
    }
}
