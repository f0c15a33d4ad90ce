package dialing

/** A number to call with its display name (voicemail marks a voicemail call); the same as app.desktop2.CallRequest. */
typealias CallRequest = app.desktop2.CallRequest
