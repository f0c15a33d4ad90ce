package core.shared.net.links;

import app.session.ConnectionData;
import com.telvafen.myphone.IMyPhoneController;

import okhttp3.HttpUrl;

/** The server links of the phone system's web service, against the current session's base url. */
public final class MyPhoneLinks {
    private MyPhoneLinks() {
    }

    /**
     * The full url of the chat file at server path [path] (e.g. "abc" gives
     * ".../MyPhone/downloadChatFile/abc"), or null while logged out or without a path.
     */
    public static String getDownloadUrl(IMyPhoneController controller, String path) {
        ConnectionData session = controller.session();
        if (session == null || path == null) {
            return null;
        }
        HttpUrl url = session.getActiveUrls().getBaseUrl().getHttpUrl().resolve("/MyPhone/downloadChatFile/" + path);
        return url != null ? url.toString() : null;
    }
}
