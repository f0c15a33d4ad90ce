/*
 * Abstract class with no members, usable only as a shared supertype.
 */
package app.chat2;

public abstract class BaseChatEntry {
}
