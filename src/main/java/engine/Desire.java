package engine;

/**
 * What EngineController was asked to do with the engine; NOPE means nothing is in progress.
 */
public enum Desire {
    START,
    STOP,
    RESTART,
    NOPE
}
