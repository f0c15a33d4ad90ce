package functions

/** Pairs a loaded car icon with the group member it was asked for on [owner]'s screen (ActionLambda case 6, kind 24). */
class MemberIconLambda(private val owner: Any?, private val kind: Int, private val member: Any?) : (Any?) -> Any? {
    override fun invoke(icon: Any?): Any? = Pair(member, icon)
}
