package core.app.main.chat;

/** A file sent in a chat: its name and its server path (the link a download asks for). */
public final class ChatFile {
    public final String fileName;
    public final String path;

    public ChatFile(String fileName, String path) {
        this.fileName = fileName;
        this.path = path;
    }

    /** The file of a chat message from the server. */
    public static ChatFile of(com.telvafen.myphone.proto.ChatFile file) {
        return new ChatFile(file.getFileName(), file.getFileLink());
    }
}
