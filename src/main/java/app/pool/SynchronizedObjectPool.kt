package app.pool

/**
 * Only acquire and tryRecycle take the lock; recycle and size are not guarded by it.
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
}
