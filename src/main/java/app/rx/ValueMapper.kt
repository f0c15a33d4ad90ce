package app.rx

/** Maps one value to another (RxJava's Function), as the Single and Observable map steps take it. */
typealias ValueMapper = io.reactivex.rxjava3.functions.Function<Any, Any>
