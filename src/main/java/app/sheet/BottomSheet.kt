package app.sheet

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * A bottom sheet of choices. Its state listener publishes what the user picks (or the sheet's
 * dismissal) as results; the chat list maps a sheet to these results (ChatListFunctions kind 13).
 */
class BottomSheet {

    /** Receives the sheet's outcomes and hands them on as a stream. */
    class StateListener {
        private val subject = PublishSubject.create<Any>()

        /** Each outcome of the sheet, in order. */
        val results: Observable<Any> get() = subject

        fun onResult(result: Any) = subject.onNext(result)
    }

    val stateListener = StateListener()
}
