// Stand-in for androidx.core.util.Consumer (AndroidX core, served only from Google's repository):
// accept takes one value.
package androidx.core.util;

public interface Consumer<T> {

    void accept(T value);
}
