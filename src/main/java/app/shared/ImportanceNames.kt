@file:JvmName("ImportanceNames")

package app.shared

/** The importance's name ([Int.importanceName]) in the plain call form the channel checks use. */
fun importanceName(importance: Int): String = importance.importanceName()
