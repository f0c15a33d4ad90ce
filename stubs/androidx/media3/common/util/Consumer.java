// Stand-in for androidx.media3.common.util.Consumer (media3, not served here): takes one value.
package androidx.media3.common.util;

public interface Consumer<T> {
    void accept(T t);
}
