// Stand-in for androidx.core.view.ContentInfoCompat's builder for releases before Android 12
// (AndroidX core, served only from Google's repository): plain fields set by the caller.
package viewcompat

import android.content.ClipData
import android.net.Uri
import android.os.Bundle

class LegacyContentPayloadBuilder : ContentPayloadBuilder {
    var clip: ClipData? = null
    var source: Int = 0
    @JvmField var linkUri: Uri? = null
    @JvmField var extras: Bundle? = null

    override fun setLinkUri(uri: Uri?) {
        linkUri = uri
    }

    override fun setExtras(extras: Bundle?) {
        this.extras = extras
    }

    override fun build(): ContentPayload = ContentPayload(clip!!, source, linkUri, extras)
}
