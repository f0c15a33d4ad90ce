package app.rx2

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

/**
 * Builds platform ContentInfo objects (API 31+) for the content-receiving code.
 */
object ContentInfoBuilders {
    /** A builder for content from the clip, with [source] saying where it came from (ContentInfo.SOURCE_*). */
    @JvmStatic
    fun createBuilder(clipData: ClipData, source: Int): ContentInfo.Builder = ContentInfo.Builder(clipData, source)

    @JvmStatic
    fun setLinkUri(builder: ContentInfo.Builder, linkUri: Uri?) {
        builder.setLinkUri(linkUri)
    }

    @JvmStatic
    fun setFlags(builder: ContentInfo.Builder, flags: Int) {
        builder.setFlags(flags)
    }

    @JvmStatic
    fun setExtras(builder: ContentInfo.Builder, extras: Bundle?) {
        builder.setExtras(extras)
    }
}
