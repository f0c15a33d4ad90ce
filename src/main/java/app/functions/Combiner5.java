package app.functions;

/**
 * An RxJava five-argument function (declared in Java so Kotlin callers may use nullable type arguments).
 */
public interface Combiner5<T1, T2, T3, T4, T5, R> extends io.reactivex.rxjava3.functions.Function5<T1, T2, T3, T4, T5, R> {
}
