package text

/** String joins the dialer's dialogs use, under the name DialerEventRunnable calls them by. */
object ZipOperator {
    /** The three strings one after another (app.dispatch.concatThreeStrings). */
    @JvmStatic
    fun concatThreeStrings(first: String, second: String, third: String): String =
        app.dispatch.concatThreeStrings(first, second, third)
}
