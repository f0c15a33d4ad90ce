package app.chat2;

/**
 * Empty interface that declares no methods.
 */
public interface ChatListener {
}
