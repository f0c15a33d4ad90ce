package app.functional

/**
 * How a lazy value guards its first computation (see app.shared.createLazy).
 */
enum class LazyMode {
    /** No guard: the caller keeps to one thread. */
    STRICT,

    /** Several threads may compute; the first stored value wins. */
    SAFE,

    /** One thread computes under a lock; the others wait for its value. */
    SYNCHRONIZED,
}
