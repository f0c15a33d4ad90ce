package imaging

/** Pairs a loaded car icon with the row it was asked for; kind 2 is a recents row (ActionLambda case 3). */
class IconLambda(private val kind: Int, private val row: Any?) : (Any?) -> Any? {
    override fun invoke(icon: Any?): Any? = Pair(row, icon)
}
