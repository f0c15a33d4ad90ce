// Stand-in for the class reference kotlinx.serialization's serializers keep (a KClass), under
// the short name the code uses: b is the class's simple name.
package N8;

public final class c_2 {

    public final Class<?> a;

    public c_2(Class<?> type) {
        this.a = type;
    }

    public String b() {
        return a.getSimpleName();
    }

    @Override
    public String toString() {
        return "class " + a.getName();
    }
}
