package t8

/**
 * The empty sequence: [a] is the shared instance used where there is nothing to add.
 */
object f_2 {
    @JvmField
    val a: Sequence<Nothing> = emptySequence()
}
