package collect

import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap

/*
 * Stand-ins for the unchangeable list and map Media3 uses (Guava's ImmutableList and ImmutableMap
 * under the short names the code uses): the list is Guava's own, the map wraps Guava's.
 */

typealias FrozenList<E> = ImmutableList<E>

object FrozenArrayList {
    @JvmField
    val EMPTY: ImmutableList<Any> = ImmutableList.of()
}

class FrozenMap<K : Any, V : Any>(private val map: ImmutableMap<K, V>) {
    operator fun get(key: K): V? = map[key]

    companion object {
        @JvmField
        val EMPTY = FrozenMap<Any, Any>(ImmutableMap.of())
    }
}
