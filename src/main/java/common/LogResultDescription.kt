package common

/**
 * The text a logged result is described by (LogHelpers.logResult); [kind] selects which. Kind 25:
 * storing the push user info [arg].
 */
class LogResultDescription(val kind: Int, val arg: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        else -> "store push user info $arg"
    }
}
