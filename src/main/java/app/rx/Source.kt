package app.rx

/** A source an EventObserver subscribes to. */
interface Source {
    fun subscribe(observer: EventObserver)
}
