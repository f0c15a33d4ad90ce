package imecompat

import android.os.Bundle
import app.rx2.ContentInfoHolder

/**
 * Hears the content a keyboard commits (an image, a GIF): [info] wraps the platform's input
 * content info, [flags] may ask for read permission (bit 1), [opts] are the keyboard's extras.
 * Returns whether the content was taken.
 */
fun interface CommitContentListener {
    fun onCommitContent(info: ContentInfoHolder, flags: Int, opts: Bundle?): Boolean
}
