// Stand-in for RxJava's ArrayListSupplier (an internal enum of RxJava, which is served but
// cannot be built with new) under the short name the code uses: each get() gives a new list.
package collectors;

import io.reactivex.rxjava3.functions.Supplier;

import java.util.ArrayList;
import java.util.List;

public final class ListCollector implements Supplier<List<Object>> {
    @Override
    public List<Object> get() {
        return new ArrayList<>();
    }
}
