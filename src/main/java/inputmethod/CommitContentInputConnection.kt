package inputmethod

import android.os.Bundle
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.view.inputmethod.InputContentInfo
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat

/**
 * A text field's input connection that hands the content a keyboard commits (images, GIFs) to
 * [listener]; what the listener does not take goes on to the wrapped connection.
 */
class CommitContentInputConnection(
    target: InputConnection,
    private val listener: InputConnectionCompat.OnCommitContentListener
) : InputConnectionWrapper(target, false) {

    override fun commitContent(inputContentInfo: InputContentInfo, flags: Int, opts: Bundle?): Boolean {
        if (listener.onCommitContent(InputContentInfoCompat.wrap(inputContentInfo), flags, opts)) {
            return true
        }
        return super.commitContent(inputContentInfo, flags, opts)
    }
}
