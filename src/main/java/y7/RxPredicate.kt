package y7

/** RxJava's Predicate under the short name the shared callbacks implement it by. */
typealias RxPredicate<T> = io.reactivex.rxjava3.functions.Predicate<T>
