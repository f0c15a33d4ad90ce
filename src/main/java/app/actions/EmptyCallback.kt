package app.actions

/** A completion callback that does nothing. */
class EmptyCallback private constructor() : () -> Unit {
    override fun invoke() {}

    companion object {
        @JvmField
        val INSTANCE = EmptyCallback()
    }
}
