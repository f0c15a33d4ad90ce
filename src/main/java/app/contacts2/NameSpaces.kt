package app.contacts2

import app.util.StringUtils

/** The text with every run of white space made one plain space, as contact names are stored. */
fun String.normalizeSpaces(): String = StringUtils.WHITESPACE.replace(this, " ")
