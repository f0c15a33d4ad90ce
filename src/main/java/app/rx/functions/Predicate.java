package app.rx.functions;

/**
 * An RxJava predicate (declared in Java so Kotlin callers may use nullable type arguments).
 */
public interface Predicate<T> extends io.reactivex.rxjava3.functions.Predicate<T> {
}
