// Stand-in for the settable future behind AndroidX's future adapters (androidx.concurrent.futures'
// AbstractResolvableFuture, AndroidX, not served here), under the short name the code uses: j fails
// the future with the throwable; Guava's AbstractFuture does the work.
package N2;

import com.google.common.util.concurrent.AbstractFuture;

public final class k_2<V> extends AbstractFuture<V> {

    public boolean j(Throwable throwable) {
        return setException(throwable);
    }

    public boolean set(V value) {
        return super.set(value);
    }
}
