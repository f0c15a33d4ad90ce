package app.contacts2;

/**
 * Marker interface with no members: the entry point of the contacts screens, which the service component
 * (app.desktop.ServiceFacade) implements.
 */
public interface ContactsInjector {
}
