package app.functions;

/**
 * An RxJava four-argument function (declared in Java so Kotlin callers may use nullable type arguments).
 */
public interface Combiner4<T1, T2, T3, T4, R> extends io.reactivex.rxjava3.functions.Function4<T1, T2, T3, T4, R> {
}
