package app.chat2;

/**
 * The chat presenter as the conversation's view models take it from the component (the
 * component's chatPresenter binding): the same loader IChatPresenter describes.
 */
public interface ChatLoader2 extends IChatPresenter {
}
