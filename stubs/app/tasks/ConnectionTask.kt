// Stand-in for a camera library's callable-to-future task (CameraX internals, AndroidX, served only
// from Google's repository) under the name the code gives it: its own [future] and the [supplier]
// whose value completes the result. Only the calls the code makes are here.
package app.tasks

import app.futures.FutureResult
import java.util.function.Supplier

open class ConnectionTask(val future: FutureResult, val supplier: Supplier<Any?>)
