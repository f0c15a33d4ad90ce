package app.options

/** A row of an options list; a click on it (ClickDispatcher's fallback kind) goes to [onItemClick]. */
open class ClickHolder(val onItemClick: (ClickDigit) -> Unit)
