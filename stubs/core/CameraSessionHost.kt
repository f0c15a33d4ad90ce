// Stand-in for CameraX's capture session host (AndroidX camera2, served only from Google's
// repository): the session callbacks registered with it, each with the executor it runs on.
package core

import android.util.ArrayMap
import app.dispatch.SessionCallback
import java.util.concurrent.Executor

class CameraSessionHost {
    @JvmField
    val callbackRegistry = CallbackRegistry()

    class CallbackRegistry {
        @JvmField
        val callbacks = HashSet<SessionCallback>()

        @JvmField
        val executors = ArrayMap<SessionCallback, Executor>()
    }
}
