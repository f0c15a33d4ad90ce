package app.reload

import io.reactivex.rxjava3.subjects.PublishSubject

/** Passes reload requests on to the screens that reload their data when one arrives. */
class ReloadViewModel {
    val reloadRequests: PublishSubject<Unit> = PublishSubject.create()
}
