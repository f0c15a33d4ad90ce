package app.rx2

import android.content.ClipData
import android.view.ContentInfo

/**
 * Content received by a view (a paste, a drop, a keyboard image) as the compat holders read it:
 * the clip, its flags, where it came from, and the platform ContentInfo it wraps.
 */
interface ContentInfoProvider {
    fun clip(): ClipData

    fun flags(): Int

    fun source(): Int

    fun unwrap(): ContentInfo
}
