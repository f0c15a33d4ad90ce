package app.holders

/** A value made on first use and kept (a Kotlin [Lazy]), such as the keypad's tone player. */
typealias Holder = Lazy<Any?>
