package y7;

/**
 * The reactive code's name for RxJava's Action (a step run once, with no value).
 */
public interface a_2 extends io.reactivex.rxjava3.functions.Action {
}
