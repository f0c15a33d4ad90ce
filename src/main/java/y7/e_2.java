package y7;

/**
 * The reactive code's name for RxJava's Consumer (takes each value).
 */
public interface e_2<T> extends io.reactivex.rxjava3.functions.Consumer<T> {
}
