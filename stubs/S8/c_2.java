// Stand-in for kotlinx.serialization's Json format instance, under the short name the code uses:
// a is its configuration.
package S8;

public class c_2 {

    public final Object a;

    public c_2(Object configuration) {
        this.a = configuration;
    }
}
