// Stand-in for androidx.core.view.inputmethod.InputConnectionCompat (AndroidX core, served only
// from Google's repository): the listener that receives the content a keyboard commits, and the
// flag that says read access must be asked for.
package androidx.core.view.inputmethod;

import android.os.Bundle;

public final class InputConnectionCompat {
    public static final int INPUT_CONTENT_GRANT_READ_URI_PERMISSION = 1;

    private InputConnectionCompat() {
    }

    public interface OnCommitContentListener {
        /** Returns whether the content was taken. */
        boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts);
    }
}
