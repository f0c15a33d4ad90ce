/*
 * Maps java.util.Optional to Kotlin nullability, so an empty Optional becomes null.
 */
package app.util

import java.util.Optional

fun <T : Any> Optional<T>.orElseNull(): T? = orElse(null)
