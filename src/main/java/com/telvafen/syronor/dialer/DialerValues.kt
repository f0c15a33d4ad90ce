package com.telvafen.syronor.dialer

/** Two values of the dialer carried together; CallStateFunctions PRIMARY and SECONDARY pick one. */
data class DialerValues(val primary: Any, val secondary: Any)
