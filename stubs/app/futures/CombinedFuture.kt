// Stand-in for CameraX's list future (androidx.camera.core.impl.utils.futures.ListFuture; CameraX,
// served only from Google's repository): the future of several futures' results, set through the
// completer it is given once.
package app.futures

import androidx.concurrent.futures.CallbackToFutureAdapter

class CombinedFuture {
    @JvmField
    var completer: CallbackToFutureAdapter.Completer<Any?>? = null
}
