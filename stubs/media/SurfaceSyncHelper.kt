// Stand-in for media3's surface sync helper (androidx.media3.ui SurfaceSyncGroupCompatV34; AndroidX
// media3, served only from Google's repository): the sync group of the surface change in progress.
package media

import android.window.SurfaceSyncGroup

class SurfaceSyncHelper {
    @JvmField
    var syncGroup: SurfaceSyncGroup? = null
}
