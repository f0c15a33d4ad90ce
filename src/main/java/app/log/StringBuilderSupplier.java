/*
 * Supplies new StringBuilders with an initial capacity of 1024 characters.
 */
package app.log;

import java.util.function.Supplier;

public final class StringBuilderSupplier implements Supplier<StringBuilder> {
    @Override
    public final StringBuilder get() {
        return new StringBuilder(1024);
    }
}
