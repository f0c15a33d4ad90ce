package app.util

/** A mutable box around one value, for a value a callee fills in or replaces. */
class Holder<T>(@JvmField var value: T)
