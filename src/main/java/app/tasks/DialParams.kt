package app.tasks

/**
 * The contact a keypad dial action works on: the number, the name shown for it, and whether a
 * conference action dials it straight away (autoDial) instead of only staging it.
 */
data class DialParams(val phone: String, val name: String, val autoDial: Boolean)
