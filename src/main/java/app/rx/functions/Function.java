package app.rx.functions;

/**
 * An RxJava function (declared in Java so Kotlin callers may use nullable type arguments).
 */
public interface Function<T, R> extends io.reactivex.rxjava3.functions.Function<T, R> {
}
