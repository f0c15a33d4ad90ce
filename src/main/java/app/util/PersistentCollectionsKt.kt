/*
 * Turns lists and collections into kotlinx immutable ones, avoiding a rebuild where possible.
 * Already-immutable inputs come back as is, and persistent builders are built. Anything else is
 * added into a fresh empty persistent list or set.
 */
@file:JvmName("PersistentCollectionsKt")

package app.util

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf

public fun <E> toPersistentList(list: List<E>): ImmutableList<E> {
    return when (list) {
        is ImmutableList -> list
        is PersistentList.Builder -> list.build()
        else -> persistentListOf<E>().addAll(list)
    }
}

public fun <E> toPersistentSet(collection: Collection<E>): ImmutableSet<E> {
    return when (collection) {
        is ImmutableSet -> collection
        is PersistentSet.Builder -> collection.build()
        else -> persistentSetOf<E>().addAll(collection)
    }
}
