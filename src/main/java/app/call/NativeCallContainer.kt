package app.call

/** The engine call's container (the SIP call behind a call connection) under the name the video screen reads it by. */
typealias NativeCallContainer = CallContainer
