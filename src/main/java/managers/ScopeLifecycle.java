package managers;

/**
 * Marker interface with no members: an entry point that the retained scope
 * (app.desktop.ScopedComponent) implements.
 */
public interface ScopeLifecycle {
}
