// Stand-in for androidx.core.view.ContentInfoCompat.Builder's inner builder (AndroidX core, served only
// from Google's repository): collects the clip, source, link and extras of content handed to a view.
package viewcompat

import android.net.Uri
import android.os.Bundle

interface ContentPayloadBuilder {
    fun setLinkUri(uri: Uri?)

    fun setExtras(extras: Bundle?)

    fun build(): ContentPayload
}
