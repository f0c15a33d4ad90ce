package functions

/**
 * RxJava's Cancellable under the name the code gives it: the action an emitter runs when its
 * subscriber goes away.
 */
typealias CancelCallback = io.reactivex.rxjava3.functions.Cancellable
