package app.call2

/** Why a call session ends, as CallConnection and the incoming-call list name it. */
typealias DisconnectCause = app.call.DisconnectReason

typealias DropReason = app.call.DisconnectReason
