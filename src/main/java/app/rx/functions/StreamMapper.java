package app.rx.functions;

/**
 * An RxJava function that maps an item to the stream or step that follows it (declared in Java so Kotlin callers may use nullable type arguments).
 */
public interface StreamMapper<T, R> extends io.reactivex.rxjava3.functions.Function<T, R> {
}
