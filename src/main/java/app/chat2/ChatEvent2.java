/*
 * Abstract base with no members, extended by MessageSent and Typing.
 */
package app.chat2;

public abstract class ChatEvent2 {
}
