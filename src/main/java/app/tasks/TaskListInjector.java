package app.tasks;

/**
 * Marker interface with no members: the entry point of the task lists, which the service component
 * (app.desktop.ServiceFacade) implements.
 */
public interface TaskListInjector {
}
