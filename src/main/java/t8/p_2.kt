package t8

/**
 * The identity selector: [Y] gives back its argument, so distinct-by-key compares the elements
 * themselves.
 */
class p_2 private constructor() : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = value

    companion object {
        @JvmField
        val Y = p_2()
    }
}
