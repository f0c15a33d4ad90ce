// Stand-in for AndroidX core's value consumer (androidx.core.util.Consumer, AndroidX, not served
// here), under the short name the code uses (raw, as the callers cast to it): accept takes one
// value.
package F0;

public interface a_2 {

    void accept(Object value);
}
