package immutable

import com.google.common.collect.ImmutableList

/** A list that cannot change once built (Guava's ImmutableList, under this code's names). */
typealias FrozenArrayList = ImmutableList<Any>

/** Builds a [FrozenArrayList] item by item. */
object FrozenList {
    @JvmStatic
    fun newBuilder(): ImmutableList.Builder<Any> = ImmutableList.builder()
}
