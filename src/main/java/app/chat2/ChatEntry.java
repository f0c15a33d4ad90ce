/*
 * Abstract subclass that adds no members to its parent type.
 */
package app.chat2;

public abstract class ChatEntry
        extends ChatEntryBase {
}
