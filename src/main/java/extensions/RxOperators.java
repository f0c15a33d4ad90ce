package extensions;

import ce.MapObservable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/** Stream operators that the Java view models call by name. */
public final class RxOperators {

    private RxOperators() {
    }

    /** [source]'s values mapped one by one through [mapper] (RxJava's map()). */
    public static MapObservable mapWith(ObservableSource<?> source, Function<?, ?> mapper) {
        return new MapObservable(source, mapper, 0);
    }
}
