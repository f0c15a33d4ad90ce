package y7

/** RxJava's Function under the short name the shared callbacks implement it by. */
typealias RxFunction<T, R> = io.reactivex.rxjava3.functions.Function<T, R>
