package app.rx.functions;

/**
 * An RxJava consumer (declared in Java so Kotlin callers may use nullable type arguments).
 */
public interface Consumer<T> extends io.reactivex.rxjava3.functions.Consumer<T> {
}
