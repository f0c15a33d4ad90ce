package functions

/** Pairs a loaded car icon with the contact it was asked for on [owner]'s screen (ActionLambda case 4, kind 21). */
class ContactIconLambda(private val owner: Any?, private val kind: Int, private val contact: Any?) : (Any?) -> Any? {
    override fun invoke(icon: Any?): Any? = Pair(contact, icon)
}
