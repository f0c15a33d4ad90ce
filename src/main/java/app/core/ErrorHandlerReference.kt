package app.core

/**
 * A screen's handler passed on as a function reference (for example the forwarding destination
 * screen's onForwardModeSelected), called with the picked value.
 */
typealias ErrorHandlerReference = (Any?) -> Any?
