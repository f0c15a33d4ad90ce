/*
 * Builds a new BarcodeScanner on every call from options 256, the engine ScannerComponent obtains
 * for those options, its provided executor and a library label that depends on
 * ScannerModules.isBundled(); QrAnalyzer holds it behind a lazy.
 */
package app.result

import mlcommon.MlComponents
import scanconfig.ScannerOptions
import scanner.BarcodeScanner
import scanner.ScannerComponent
import scanner.ScannerModules
import shared.LibraryInfo
import java.util.concurrent.Executor

object BarcodeScannerFactory : () -> Any {

	override fun invoke(): Any {
		val options = ScannerOptions(256)
		val component = MlComponents.getInstance().get(ScannerComponent::class.java) as ScannerComponent
		return BarcodeScanner(
			options,
			component.engines.obtain(options),
			component.executors.provider.get() as Executor,
			LibraryInfo.of(if (ScannerModules.isBundled()) "barcode-scanning" else "play-services-mlkit-barcode-scanning")
		)
	}
}
