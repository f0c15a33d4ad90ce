package diagnostics

/**
 * The text of the report made when something meant to happen once happens again: how many times
 * it has run and how many it was allowed ([kind] picks the limit the caller checks against).
 */
class CountMessage(val count: Int, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "called $count times (check $kind)"
}
