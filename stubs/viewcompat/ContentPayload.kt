// Stand-in for androidx.core.view.ContentInfoCompat (AndroidX core, served only from Google's
// repository): content (a clip with its source, link and extras) offered to a view.
package viewcompat

import android.content.ClipData
import android.net.Uri
import android.os.Bundle

class ContentPayload(
    val clip: ClipData,
    val source: Int,
    val linkUri: Uri?,
    val extras: Bundle?,
)
