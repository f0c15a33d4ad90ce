package app.call2

import com.telvafen.syronor.Logger

/** The call handlers' short name for Logger.verbose: the message is built only when written. */
inline fun Logger.verb(tag: String, message: () -> String) = verbose(tag, message)

/** The call handlers' short name for Logger.warning: the message is built only when written. */
inline fun Logger.warn(tag: String, message: () -> String) = warning(tag, message)
