package lazyinit

/** A value built by [initializer] on first read (getValue()) and shared afterwards. */
class LazyValue<out T>(initializer: () -> T) : Lazy<T> by lazy(initializer)
