package app.chat2;

/**
 * Empty interface that declares no members.
 */
public interface ChatDirections {
}
