package core.app.main.chat;

import java.io.File;

/**
 * Where the active profile's chat files are downloaded: the profile's data folder and, in it, the
 * chats folder. Both are null while no profile is active; a file is named from its message id and
 * its name, so two messages with the same file name do not collide.
 */
public final class DownloadsDirectory {
    public File profileDir;
    public File directory;

    public DownloadsDirectory(File profileDir, File directory) {
        this.profileDir = profileDir;
        this.directory = directory;
    }

    /** The form whose mask says which of the two are left at their default (none). */
    public DownloadsDirectory(File profileDir, File directory, int defaults) {
        this((defaults & 1) != 0 ? null : profileDir, (defaults & 2) != 0 ? null : directory);
    }

    /** The file of message [messageId] named [fileName], or null without a profile. */
    public File getFile(int messageId, String fileName) {
        File dir = directory;
        return dir != null ? new File(dir, messageId + "_" + fileName) : null;
    }
}
