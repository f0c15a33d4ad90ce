package app.pool

/**
 * Only acquire, tryRecycle and recycle take the lock; size is not guarded by it.
 */
class SynchronizedObjectPool<T> constructor(max: Int) : ObjectPool<T>(max) {
    val lock = Any()

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun tryRecycle(instance: T): Boolean {
        synchronized(lock) {
            return super.tryRecycle(instance)
        }
    }

    override fun recycle(instance: T) = synchronized(lock) {
        super.recycle(instance)
    }
}
