package shared

import app.functional.LazyValueImpl

/**
 * The lazy values of app.shared.LazyKt for Java callers that name this class.
 */
object LazyHelpers {
    /** A value computed on first read, with no locking (app.shared.createUnsafeLazy). */
    @JvmStatic
    fun <T> createUnsafeLazy(initializer: () -> T): LazyValueImpl<T> = app.shared.createUnsafeLazy(initializer)
}
