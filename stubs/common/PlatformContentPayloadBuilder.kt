// Stand-in for androidx.core.view.ContentInfoCompat's builder for Android 12 and later (AndroidX core,
// served only from Google's repository), made with the clip and its source.
package common

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import viewcompat.ContentPayload
import viewcompat.ContentPayloadBuilder

class PlatformContentPayloadBuilder(private val clip: ClipData, private val source: Int) : ContentPayloadBuilder {
    private var linkUri: Uri? = null
    private var extras: Bundle? = null

    override fun setLinkUri(uri: Uri?) {
        linkUri = uri
    }

    override fun setExtras(extras: Bundle?) {
        this.extras = extras
    }

    override fun build(): ContentPayload = ContentPayload(clip, source, linkUri, extras)
}
