package app.functions;

/**
 * Takes one value; an RxJava consumer that Kotlin callers may also declare over nullable types
 * (declared in Java so its type parameter carries no non-null bound).
 */
public interface ValueConsumer<T> extends io.reactivex.rxjava3.functions.Consumer<T> {
}
