package calls

import io.reactivex.rxjava3.core.Completable

/** Switches the current call's audio route when the in-call screen's route button asks for it. */
interface AudioRouteController {
    fun setRoute(route: Any?): Completable
}
