package worker

/** A step that maps a value to its pending result, handed over as a Kotlin function. */
typealias ResultMapper = (Any?) -> Any?
