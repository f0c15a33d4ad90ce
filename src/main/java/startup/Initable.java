package startup;

/**
 * A long-lived watch the app starts and stops with itself (Initables): init() starts it and
 * release() stops it.
 */
public interface Initable {

    /** Stops the watch. */
    void release();

    /** Starts the watch. */
    void init();
}
