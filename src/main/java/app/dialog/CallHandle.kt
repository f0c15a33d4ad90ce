package app.dialog

/**
 * The call a forwarding status applies to, under the short name ForwardingStatus gives it: the
 * call layer's handle of a connection.
 */
typealias CallHandle = app.call2.CallHandle
