package app.desktop

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Makes a fragment's permission-result relay the first time it is read (BaseLogFragment's lazy
 * value): the results of its permission request pass through it to the screen's streams.
 */
class LazyInitializer private constructor() : () -> LazyInitializer.PermissionResults {

    override fun invoke(): PermissionResults = PermissionResults()

    /** Each permission request's result, the map of each permission name to whether it was granted. */
    class PermissionResults {
        private val subject = PublishSubject.create<Map<String, Boolean>>()

        val results: Observable<Map<String, Boolean>> get() = subject

        fun onResult(results: Map<String, Boolean>) = subject.onNext(results)
    }

    companion object {
        @JvmField
        val INSTANCE = LazyInitializer()
    }
}
