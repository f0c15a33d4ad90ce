package y7;

/**
 * The reactive code's name for RxJava's Supplier (gives a value on each call).
 */
public interface l_2<T> extends io.reactivex.rxjava3.functions.Supplier<T> {
}
