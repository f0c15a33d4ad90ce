// Stand-in for androidx.core.util.Consumer as Media3 uses it (served only from Google's
// repository) under the short name the code gives it: takes one value.
package l1;

public interface ValueConsumer {
    void accept(Object value);
}
