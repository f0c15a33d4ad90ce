package y7;

/**
 * The reactive code's name for RxJava's Predicate (tests each value).
 */
public interface k_2<T> extends io.reactivex.rxjava3.functions.Predicate<T> {
}
