package app.functional

/**
 * A value computed on first read and kept afterwards; a kotlin.Lazy, so a property can delegate
 * to it (`val x by createUnsafeLazy { ... }`).
 */
interface LazyValue<out T> : Lazy<T> {
    override val value: T

    override fun isInitialized(): Boolean
}

/** Marks a lazy value that has not been computed yet. */
internal object Uninitialized

/**
 * Computes on first read with no guard; for one thread only.
 */
class LazyValueImpl<out T>(initializer: () -> T) : LazyValue<T>, java.io.Serializable {
    private var initializer: (() -> T)? = initializer
    private var stored: Any? = Uninitialized

    override val value: T
        get() {
            if (stored === Uninitialized) {
                stored = initializer!!()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return stored as T
        }

    override fun isInitialized(): Boolean = stored !== Uninitialized

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}

/**
 * Threads may race to compute; the first value stored is the one every reader sees.
 */
class SafeLazyImpl<out T>(initializer: () -> T) : LazyValue<T>, java.io.Serializable {
    @Volatile
    private var initializer: (() -> T)? = initializer
    private val stored = java.util.concurrent.atomic.AtomicReference<Any?>(Uninitialized)

    override val value: T
        get() {
            val current = stored.get()
            if (current === Uninitialized) {
                val init = initializer
                if (init != null) {
                    val computed = init()
                    if (stored.compareAndSet(Uninitialized, computed)) {
                        initializer = null
                    }
                }
            }
            @Suppress("UNCHECKED_CAST")
            return stored.get() as T
        }

    override fun isInitialized(): Boolean = stored.get() !== Uninitialized

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}

/**
 * One thread computes under a lock; the value is computed once.
 */
class SynchronizedLazyImpl<out T>(initializer: () -> T, lock: Any? = null) : LazyValue<T>, java.io.Serializable {
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var stored: Any? = Uninitialized
    private val lock: Any = lock ?: this

    override val value: T
        get() {
            val first = stored
            if (first !== Uninitialized) {
                @Suppress("UNCHECKED_CAST")
                return first as T
            }
            return synchronized(lock) {
                val second = stored
                if (second !== Uninitialized) {
                    @Suppress("UNCHECKED_CAST")
                    second as T
                } else {
                    val computed = initializer!!()
                    stored = computed
                    initializer = null
                    computed
                }
            }
        }

    override fun isInitialized(): Boolean = stored !== Uninitialized

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
