package engine

/**
 * Gets the result of a start or stop task on the main thread: true when the engine call succeeded.
 */
typealias EngineResultCallback = (Boolean) -> Unit
