// Stand-ins for ML Kit's barcode scanner pieces (com.google.mlkit.vision.barcode internals: the
// scanner, its component with the engine pool and executor, and the bundled-model check; Google's
// ML Kit, not served here) under the names the code gives them. Only the calls the code makes are here.
package scanner

import scanconfig.ScannerOptions
import shared.LibraryInfo
import java.util.concurrent.Executor
import javax.inject.Provider

/** A barcode scanner made with [options], running [engine] on [executor]. */
open class BarcodeScanner(
    val options: ScannerOptions,
    val engine: Any?,
    val executor: Executor,
    val libraryInfo: LibraryInfo
)

/** The scanner component: the engine pool per options and the executors scans run on. */
open class ScannerComponent(val engines: EnginePool, val executors: ExecutorSource) {
    fun interface EnginePool {
        fun obtain(options: ScannerOptions): Any?
    }

    class ExecutorSource(val provider: Provider<*>)
}

object ScannerModules {
    /** True when the barcode model is bundled with the app rather than coming from Play services. */
    @JvmStatic
    fun isBundled(): Boolean = true
}
