package app.screens;

/**
 * Marker interface with no members: the entry point of the app's screens, which the service component
 * (app.desktop.ServiceFacade) implements.
 */
public interface ScreensInjector {
}
