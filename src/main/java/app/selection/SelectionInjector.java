package app.selection;

/**
 * Marker interface with no members: the entry point of the selection views, which the service component
 * (app.desktop.ServiceFacade) implements.
 */
public interface SelectionInjector {
}
