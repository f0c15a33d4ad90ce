@file:JvmName("J2Builder")

package y7

/**
 * Builds a [j_2] from a lambda, as the reactive code writes it: `j_2<Int, Boolean> { it >= 0 }`
 * (j_2 has no abstract method of its own, so Kotlin cannot convert the lambda by itself).
 */
fun <T, R> j_2(block: (T) -> R): j_2<T, R> = object : j_2<T, R> {
    override fun apply_2(value: T): R = block(value)
}
