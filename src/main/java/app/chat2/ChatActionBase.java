/*
 * Abstract subtype of ChatEntryBase that declares no members of its own.
 */
package app.chat2;

public abstract class ChatActionBase extends ChatEntryBase {
}
