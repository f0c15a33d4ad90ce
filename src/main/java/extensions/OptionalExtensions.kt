@file:JvmName("OptionalExtensions")

package extensions

import java.util.Optional

/** The value of this Optional, or null when it is empty. */
fun <T> Optional<T>.orNull(): T? = orElse(null)
