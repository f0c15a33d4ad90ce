package app.presence

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Optional

/**
 * Holds the latest presence state taken from [source] (empty until one has arrived); [refresh]
 * takes the source's next state, and [states] replays the last one to each subscriber.
 */
class PresenceController(@JvmField val source: Observable<*>) {

    private val subject = BehaviorSubject.createDefault<Optional<Any>>(Optional.empty())

    private var pending: Disposable? = null

    val states: Observable<Optional<Any>> get() = subject

    @Synchronized
    fun refresh() {
        pending?.dispose()
        pending = source.firstElement().subscribe({ subject.onNext(Optional.ofNullable(it)) }, { })
    }
}
