package app.functions;

/**
 * An RxJava function (declared in Java so Kotlin callers may use nullable type arguments).
 */
public interface Mapper<T, R> extends io.reactivex.rxjava3.functions.Function<T, R> {
}
