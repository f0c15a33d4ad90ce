/*
 * Points a chat download manager's folders at the profile passed to accept by changing its
 * DownloadsDirectory in place, so later getFile calls use that profile's chats folder.
 */
package core.app.main.chat;

import app.desktop.Profile;
import app.shared.DownloadFiles;
import app.shared.ProfileFilesKt;
import com.telvafen.syronor.chats.ChatDownloadManager;

import java.util.function.Consumer;

/** Points a chat download manager's folders at the profile it is given (the active one). */
public final class ProfileDownloadsDirectoryConsumer<T> implements Consumer<T> {
    private final ChatDownloadManager manager;

    public ProfileDownloadsDirectoryConsumer(ChatDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(T value) {
        // Any value that is not a Profile fails this cast with ClassCastException; T itself is
        // never checked.
        Profile profile = (Profile) value;
        DownloadsDirectory dirs = manager.downloadDirs;
        dirs.profileDir = ProfileFilesKt.getProfileDataDir(manager.context, profile.getGuid());
        dirs.directory = DownloadFiles.dirFor(manager.context, profile.getGuid());
    }
}
