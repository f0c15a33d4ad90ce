package app.observables

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import app.rx.functions.Consumer

/**
 * Base for observables that emit a current value on subscribe; subclasses supply the source
 * hookup, release, consumer and value.
 */
abstract class ValueObservable : Observable<Any>() {
  abstract fun subscribeSource(observer: Observer<Any>)
  abstract fun getValue(): Any?

  // Subscribes the observer to the source first, then hands it the current value right away.
  override fun subscribeActual(observer: Observer<in Any>) {
    subscribeSource(observer as Observer<Any>)
    observer.onNext(getValue()!!)
  }

}
