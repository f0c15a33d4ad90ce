package functions;


/**
 * RxJava's Action under the name the code gives it: a piece of work run once, for example as a
 * Completable's action (Completable.fromAction).
 */
public interface Task extends io.reactivex.rxjava3.functions.Action {
}
