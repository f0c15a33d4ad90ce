// Stand-in for androidx.lifecycle.ViewModel (AndroidX lifecycle-viewmodel, served only from Google's
// repository): a model kept in a ViewModelStore and told when the store clears it.
package androidx.lifecycle

import java.io.Closeable

abstract class ViewModel() {
    private val closeables = ArrayList<AutoCloseable>()
    private var cleared = false

    constructor(vararg closeables: AutoCloseable) : this() {
        this.closeables.addAll(closeables)
    }

    fun addCloseable(closeable: AutoCloseable) {
        if (cleared) closeable.close() else closeables.add(closeable)
    }

    fun addCloseable(closeable: Closeable) = addCloseable(closeable as AutoCloseable)

    protected open fun onCleared() {}

    internal fun clear() {
        cleared = true
        for (c in closeables) c.close()
        closeables.clear()
        onCleared()
    }
}
