// Stand-in for androidx.core.view.inputmethod.InputContentInfoCompat (AndroidX core, served only
// from Google's repository): the content (an image, say) that a keyboard commits, over the
// platform's InputContentInfo.
package androidx.core.view.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {
    private final InputContentInfo info;

    private InputContentInfoCompat(InputContentInfo info) {
        this.info = info;
    }

    public InputContentInfoCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
        this(new InputContentInfo(contentUri, description, linkUri));
    }

    /** Wraps a platform InputContentInfo; null gives null. */
    public static InputContentInfoCompat wrap(Object inputContentInfo) {
        return inputContentInfo == null ? null : new InputContentInfoCompat((InputContentInfo) inputContentInfo);
    }

    public Uri getContentUri() {
        return info.getContentUri();
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public Uri getLinkUri() {
        return info.getLinkUri();
    }

    /** Asks for temporary read access to the content; needed when the keyboard passed the flag. */
    public void requestPermission() {
        info.requestPermission();
    }

    public void releasePermission() {
        info.releasePermission();
    }

    /** The platform object, for InputConnection.commitContent. */
    public Object unwrap() {
        return info;
    }
}
