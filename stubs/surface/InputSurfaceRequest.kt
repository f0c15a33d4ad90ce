// Stand-in for CameraX's surface request as a processor's input (androidx.camera.core.SurfaceRequest;
// CameraX, served only from Google's repository): the size the surface is wanted at.
package surface

import android.util.Size

open class InputSurfaceRequest(@JvmField val resolution: Size)
