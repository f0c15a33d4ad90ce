package core.app.main.chat;

/** A chat message as the file downloads see it: its id and its file, null for a text message. */
public final class ChatMessage {
    public final int id;
    public final ChatFile file;

    public ChatMessage(int id, ChatFile file) {
        this.id = id;
        this.file = file;
    }
}
