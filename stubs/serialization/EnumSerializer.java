// Stand-in for kotlinx.serialization.internal.EnumSerializer (internal to the library, so not
// callable by name from Kotlin; kept out of its package so it never hides the served class): values holds the
// enum's values in declaration order.
package serialization;

public final class EnumSerializer<T extends Enum<T>> {

    public final T[] values;

    public EnumSerializer(T[] values) {
        this.values = values;
    }
}
