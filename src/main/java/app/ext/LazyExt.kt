package app.ext

/** A value built on first access by [initializer], once, guarded for use from several threads. */
fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)
