// Stand-in for androidx.lifecycle.viewmodel.CreationExtras (AndroidX lifecycle-viewmodel, served only
// from Google's repository): extra values handed to a ViewModelProvider.Factory.
package androidx.lifecycle.viewmodel

abstract class CreationExtras {
    internal val map: MutableMap<Key<*>, Any?> = LinkedHashMap()

    interface Key<T>

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: Key<T>): T? = map[key] as T?

    object Empty : CreationExtras()
}

class MutableCreationExtras(initial: CreationExtras = CreationExtras.Empty) : CreationExtras() {
    init {
        map.putAll(initial.map)
    }

    operator fun <T> set(key: Key<T>, value: T) {
        map[key] = value
    }
}
