package app.threading;

/**
 * Marker interface with no members: an entry point that the activity-scoped component
 * (app.desktop.AppComponent2) implements.
 */
public interface ThreadingExecutor {
}
