package app.rx2

import android.view.ContentInfo

/**
 * A platform ContentInfo as the content-passing code holds it; [info] is the wrapped object.
 */
class ContentInfoWrapper(@JvmField val info: ContentInfo) {
    override fun toString(): String = "ContentInfoWrapper{$info}"
}
