package com.telvafen.syronor.dialer

/** The dialer's state when it has no call to show: the plain keypad. */
object DialerNoCall : DialerState {
    // A getter, not a field: the object's own INSTANCE field has this name on the JVM.
    val INSTANCE: DialerNoCall get() = this
}
