package app.rx.functions;

/**
 * An RxJava supplier (declared in Java so Kotlin callers may use nullable type arguments).
 */
public interface Supplier2<T> extends io.reactivex.rxjava3.functions.Supplier<T> {
}
