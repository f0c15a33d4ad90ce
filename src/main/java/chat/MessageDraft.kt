package chat

/**
 * What the chat input holds besides its text, kept in the chat view model's payload: an edit of
 * a message, a reply, a picked file, a reply with a file, or a payload restored after the screen
 * came back.
 */
interface MessageDraft
