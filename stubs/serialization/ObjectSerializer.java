// Stand-in for kotlinx.serialization.internal.ObjectSerializer (the serializer of a Kotlin object;
// internal to the library, so not callable by name from Kotlin; kept out of its package so it never hides the served class):
// it holds the object's serial name and its only instance.
package serialization;

public class ObjectSerializer<T> {

    public final String serialName;

    public final T objectInstance;

    public ObjectSerializer(String serialName, T objectInstance) {
        this.serialName = serialName;
        this.objectInstance = objectInstance;
    }
}
