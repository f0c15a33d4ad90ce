package shared

import app.functional.LazyValueImpl

/**
 * The lazy values of app.shared.LazyKt for Java callers that name this class.
 */
object LazyHelpers {
    /** A value computed on first read, with no locking (app.shared.createUnsafeLazy). */
    @JvmStatic
    fun <T> createUnsafeLazy(initializer: () -> T): LazyValueImpl<T> = app.shared.createUnsafeLazy(initializer)

    /** A Kotlin lazy value, computed once on first read under a lock (kotlin's lazy). */
    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)
}
