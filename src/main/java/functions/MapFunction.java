package functions;

/**
 * A mapping step handed to the reactive chains (RxJava's Function), so a class that serves
 * several roles can be passed straight to map and flatMap. Declared in Java so Kotlin
 * implementers may use nullable type arguments (as app.functions.Condition does).
 */
public interface MapFunction<T, R> extends io.reactivex.rxjava3.functions.Function<T, R> {
    @Override
    R apply(T t);
}
