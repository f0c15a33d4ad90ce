// Stand-in for androidx.core.view.ViewCompat's receive-content call (AndroidX core, served only from
// Google's repository): offers content to a view and returns what the view did not take.
package viewcompat

import android.os.Build
import android.view.ContentInfo
import android.view.View

object ViewContentCompat {
    @JvmStatic
    fun performReceiveContent(view: View, payload: ContentPayload): ContentPayload? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return payload
        }
        val info = ContentInfo.Builder(payload.clip, payload.source)
            .setLinkUri(payload.linkUri)
            .setExtras(payload.extras)
            .build()
        return if (view.performReceiveContent(info) == null) null else payload
    }
}
