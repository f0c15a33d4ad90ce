package reactive.functions;

/**
 * An RxJava function over plain objects (combiners and zippers take the items as one array).
 */
public interface Mapper extends io.reactivex.rxjava3.functions.Function<Object, Object> {
    @Override
    Object apply(Object value) throws Throwable;
}
