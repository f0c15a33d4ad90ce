package app.functions;

/**
 * An RxJava two-argument function (declared in Java so Kotlin callers may use nullable type arguments).
 */
public interface Combiner<T1, T2, R> extends io.reactivex.rxjava3.functions.BiFunction<T1, T2, R> {
}
