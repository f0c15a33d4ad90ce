package rxfunc;

/**
 * An RxJava function over plain objects, for listener classes that also serve as a stream's mapper
 * (an onErrorReturn fallback, for example).
 */
public interface RxFunction extends io.reactivex.rxjava3.functions.Function<Object, Object> {
}
