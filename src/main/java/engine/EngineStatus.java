package engine;

/**
 * Where EngineWrapper's engine stands: it goes STOPPED -> STARTING -> RUNNING -> STOPPING ->
 * STOPPED.
 */
public enum EngineStatus {
    STOPPED,
    STARTING,
    RUNNING,
    STOPPING
}
