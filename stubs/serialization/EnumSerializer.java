// Stand-in for kotlinx.serialization's EnumSerializer, under the short name the code uses: a
// holds the enum's values in declaration order.
package R8;

public final class v_2<T extends Enum<T>> {

    public final T[] a;

    public v_2(T[] values) {
        this.a = values;
    }
}
