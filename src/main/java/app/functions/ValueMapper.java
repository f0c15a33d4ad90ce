package app.functions;

/**
 * Maps one value to another; an RxJava function that Kotlin callers may also declare over nullable
 * types (declared in Java so its type parameters carry no non-null bound).
 */
public interface ValueMapper<T, R> extends io.reactivex.rxjava3.functions.Function<T, R> {
}
