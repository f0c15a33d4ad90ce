package recorder;

/**
 * Marker interface with no members: the entry point of the audio recorder, which the service component
 * (app.desktop.ServiceFacade) implements.
 */
public interface RecorderInjector {
}
