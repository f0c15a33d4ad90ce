package app.rx2

import android.net.Uri
import android.os.Bundle

/** Builds a content info, the clip it came with plus a link, flags and extras. */
interface Builder {
    fun build(): ContentInfoHolder
    fun setLinkUri(linkUri: Uri?)
    fun setFlags(flags: Int)
    fun setExtras(extras: Bundle?)
}
