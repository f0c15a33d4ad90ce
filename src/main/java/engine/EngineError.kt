package engine

/**
 * Why an engine start or stop failed; the engine library reports only its own failure.
 */
enum class EngineError {
    VCE_ERROR
}
