// Stand-in for androidx.camera.view's preview surface provider holder (AndroidX CameraX, served only
// from Google's repository) under the short name the code gives it: i.l0 takes a surface request.
// Only the calls the code makes are here.
package androidx.camera.view

import app.camera.analysis.SurfaceRequest

open class b_2 {
    val i = Holder()

    class Holder {
        val l0 = Provider()
    }

    class Provider {
        var request: SurfaceRequest? = null
            private set

        fun e(request: SurfaceRequest) {
            this.request = request
        }
    }
}
