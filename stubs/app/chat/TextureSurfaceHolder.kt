// Stand-in for a CameraX view's texture holder (androidx.camera.view surface-texture pieces, AndroidX,
// served only from Google's repository) under the name the code gives it: the current texture and
// surface, and the camera handles drawing into them. Only the calls the code makes are here.
package app.chat

import android.graphics.SurfaceTexture
import android.view.Surface
import app.ui.fragments.CameraHandle
import java.util.concurrent.CopyOnWriteArrayList

open class TextureSurfaceHolder {
    var surfaceTexture: SurfaceTexture? = null
    var surface: Surface? = null
    val listeners: List<CameraHandle> = CopyOnWriteArrayList()
}
