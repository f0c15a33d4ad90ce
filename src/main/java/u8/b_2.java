package u8;

/**
 * A long-lived watch the app starts and stops with itself (Initables): c() starts it and a()
 * stops it.
 */
public interface b_2 {

    /** Stops the watch. */
    void a();

    /** Starts the watch. */
    void c();
}
