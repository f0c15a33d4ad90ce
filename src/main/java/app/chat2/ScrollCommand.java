package app.chat2;

/**
 * What the conversation list should do with its scroll position after new items came in: keep
 * the user's place (RestoreScrollingPosition) or scroll down / update the new-messages hint
 * (ScrollDownOrUpdateHint).
 */
public abstract class ScrollCommand {
}
