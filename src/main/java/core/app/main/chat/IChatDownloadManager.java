package core.app.main.chat;

import android.net.Uri;

import io.reactivex.Observable;

import java.io.File;

/** Downloads of chat files: where a message's file goes, starting a download and its results. */
public interface IChatDownloadManager {
    /** The errors to show, as text. */
    Observable<String> getErrorMessages();

    /** Where the file of [message] is downloaded to, or null for a message without a file. */
    File getDownloadFile(ChatMessage message);

    /** Whether a download of [file] is under way. */
    boolean isDownloaded(ChatFile file);

    void startDownload(ChatMessage message);

    /** The source URIs of the downloads that finished. */
    Observable<Uri> getDownloadUris();
}
