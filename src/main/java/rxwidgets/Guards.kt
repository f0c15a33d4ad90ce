package rxwidgets

/** The argument checks a widget's setters make before touching it. */
object Guards {
    /** Fails when the named argument is missing. */
    fun ensure(argument: Any?) {
        requireNotNull(argument)
    }
}
