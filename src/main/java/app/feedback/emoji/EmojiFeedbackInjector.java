package app.feedback.emoji;

/**
 * Marker interface with no members: the entry point of the emoji call-quality feedback, which the service component
 * (app.desktop.ServiceFacade) implements.
 */
public interface EmojiFeedbackInjector {
}
