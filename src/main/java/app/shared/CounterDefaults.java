/*
 * Holds one public int constant, ZERO, equal to zero, for code needing a zero default.
 */
package app.shared;

public abstract class CounterDefaults {
    public static final int ZERO = 0;
}
