package rxinternal;

import io.reactivex.rxjava3.functions.Function;

/** A function that gives back the same value whatever it is handed. */
public final class ConstantFunction implements Function<Object, Object> {

    private final Object value;

    public ConstantFunction(Object value) {
        this.value = value;
    }

    @Override
    public Object apply(Object ignored) {
        return value;
    }
}
