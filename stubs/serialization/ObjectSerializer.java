// Stand-in for kotlinx.serialization's ObjectSerializer (the serializer of a Kotlin object),
// under the short name the code uses: it holds the object's serial name and its only instance.
package R8;

public class O_2<T> {

    public final String a;

    public final T b;

    public O_2(String serialName, T objectInstance) {
        this.a = serialName;
        this.b = objectInstance;
    }
}
