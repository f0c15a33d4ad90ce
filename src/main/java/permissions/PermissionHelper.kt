package permissions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Optional

/**
 * Shared by the wizard's pager and its pages within one activity: a page whose permission step
 * is done (granted, or the user chose to go on without) signals it here, and the pager moves on.
 */
class PermissionHelper {
    private val stepsDone = PublishSubject.create<Optional<*>>()

    /** The signals of the pages, in order. */
    val steps: Observable<Optional<*>> = stepsDone

    fun onNext(value: Optional<*>) {
        stepsDone.onNext(value)
    }
}
