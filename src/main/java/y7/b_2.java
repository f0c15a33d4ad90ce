package y7;

/**
 * The reactive code's name for RxJava's BiFunction (two values in, one out).
 */
public interface b_2<T1, T2, R> extends io.reactivex.rxjava3.functions.BiFunction<T1, T2, R> {
}
