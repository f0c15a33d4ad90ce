package app.observables

import io.reactivex.rxjava3.core.Observable
import app.rx.core.EventObserver
import app.rx.functions.Consumer

/**
 * Base for observables that emit a current value on subscribe; subclasses supply the source
 * hookup, release, consumer and value.
 */
abstract class ValueObservable : Observable<Any>(), EventObserver {
  abstract fun subscribeSource(observer: EventObserver)
  abstract fun release()
  abstract fun setConsumer(consumer: Consumer<Any?>)
  abstract fun getValue(): Any?

  // Subscribes the observer to the source first, then hands it the current value right away.
  override fun subscribeActual(observer: EventObserver) {
    subscribeSource(observer)
    observer.onNext(getValue())
  }

}
