package app.util

import app.enums.EnumEntryList

/**
 * Wrap the given [Enum] constants in an [EnumEntryList]
 **/
fun toEnumEntries(entries: Array<out Enum<*>>): EnumEntryList {
    // The array is passed on as given.
    return EnumEntryList(entries)
}
