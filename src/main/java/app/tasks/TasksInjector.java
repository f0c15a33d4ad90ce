package app.tasks;

/**
 * Marker interface with no members: the entry point of the background tasks, which the service component
 * (app.desktop.ServiceFacade) implements.
 */
public interface TasksInjector {
}
