// Stand-in for media3's sync group factory (AndroidX media3, served only from Google's repository):
// a new platform SurfaceSyncGroup.
package platform

import android.window.SurfaceSyncGroup

object SyncGroups {
    @JvmStatic
    fun create(): SurfaceSyncGroup = SurfaceSyncGroup("surface-sync")
}
