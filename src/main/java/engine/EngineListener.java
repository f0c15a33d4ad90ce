/*
 * Callbacks for an engine starting and stopping, each with a matching failure callback.
 */
package engine;

public interface EngineListener {
    void onStart();
    void onStop();
    void onStartFailure();
    void onStopFailure();
}
