package lambdas

/** The player setup's name for [callbacks.IndexedCallback] (its kind 12); one class under two names. */
typealias IndexedCallback = callbacks.IndexedCallback
