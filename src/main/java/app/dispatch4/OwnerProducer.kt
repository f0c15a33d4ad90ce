package app.dispatch4

/**
 * Produces the ViewModelStoreOwner of a fragment's view models. Kinds 22 and 28 wrap another
 * producer and answer its owner; every other kind answers the fragment it was made with.
 */
class OwnerProducer(val kind: Int, val target: Any) : () -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (kind) {
        22, 28 -> (target as () -> Any).invoke()
        else -> target
    }
}
