/*
 * Data-class equality lets attach treat tags for equal Uris as the same item.
 */
package app.audio

import android.net.Uri

data class UriTag(val uri: Uri) : Tag
