package app.options

/** One choice of an options list as its click hands it on: where it stands and the digit it is. */
data class ClickDigit(val position: Int, val digit: Char)
