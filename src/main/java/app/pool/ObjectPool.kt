/*
 * Stores up to a fixed number of reusable objects in an array used as a stack, with size counting
 * filled slots from index 0. acquire pops the latest object, or returns null when empty. recycle
 * and tryRecycle push, dropping the object when full.
 */
package app.pool

open class ObjectPool<T> private constructor(val items: Array<Any?>) {
    var size = 0

    constructor(max: Int) : this(arrayOfNulls<Any?>(checkMax(max)))

    constructor() : this(256)

    @Suppress("UNCHECKED_CAST")
    open fun acquire(): T? {
        if (size > 0) {
            size--
            val result = items[size] as T
            items[size] = null
            return result
        }
        return null
    }

    open fun recycle(instance: T) {
        if (size < items.size) {
            items[size] = instance
            size++
        }
    }

    /**
     * Throws if this exact reference is already pooled; returns false when full.
     */
    open fun tryRecycle(instance: T): Boolean {
        var i = 0
        val count = size
        while (i < count) {
            if (items[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
            i++
        }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }

    companion object {
        /**
         * Zero or negative max throws IllegalArgumentException.
         */
        private fun checkMax(max: Int) = max.also { require(it > 0) { "The max pool size must be > 0" } }
    }
}
