package reactive.functions;

/**
 * An RxJava two-argument function over plain objects.
 */
public interface BiMapper extends io.reactivex.rxjava3.functions.BiFunction<Object, Object, Object> {
    @Override
    Object apply(Object first, Object second) throws Throwable;
}
