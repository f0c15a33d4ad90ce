package operators

import io.reactivex.rxjava3.core.Observable

/** A single delayed tick delivered on a given scheduler (the contact list's loading delay). */
typealias ScheduledObservable = Observable<Unit>
