/*
 * Keeps the navigation argument names whose arguments are non-null, not nullable and have no
 * default value, in map order. It then filters those names by the predicate.
 */
@file:JvmName("MapFilterKt")

package app.util

import androidx.navigation.NavArgument

public inline fun LinkedHashMap<String, NavArgument?>.filterActiveKeys(predicate: (String) -> Boolean): ArrayList<String> {
    return LinkedHashMap<String, NavArgument?>().apply {
        for (entry in this@filterActiveKeys) {
            val flags = entry.value
            if (flags != null && !flags.isNullable && !flags.isDefaultValuePresent) {
                put(entry.key, entry.value)
            }
        }
    }.keys.filterTo(ArrayList(), predicate)
}
