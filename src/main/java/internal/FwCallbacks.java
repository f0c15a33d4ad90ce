package internal;

/**
 * Marker interface with no members: a generated component (the application's, an activity's or a fragment's).
 */
public interface FwCallbacks {
}
