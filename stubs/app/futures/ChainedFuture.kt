// Stand-in for CameraX's future chain (androidx.camera.core.impl.utils.futures.FutureChain; CameraX,
// served only from Google's repository): a future whose result is set through the completer it is
// given once.
package app.futures

import androidx.concurrent.futures.CallbackToFutureAdapter

class ChainedFuture {
    @JvmField
    var completer: CallbackToFutureAdapter.Completer<Any?>? = null
}
