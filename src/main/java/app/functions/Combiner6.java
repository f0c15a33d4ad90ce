package app.functions;

/**
 * An RxJava six-argument function (declared in Java so Kotlin callers may use nullable type arguments).
 */
public interface Combiner6<T1, T2, T3, T4, T5, T6, R> extends io.reactivex.rxjava3.functions.Function6<T1, T2, T3, T4, T5, T6, R> {
}
