/*
 * Writes a Verbose line under QrScannerViewModel.TAG, only when the logger's minimum level allows
 * Verbose. Kind 0 logs the start of provisioning, and any other kind logs its failure.
 */
package app.result

import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs QR provisioning status.
 */
class QrProvisioningLogger(
	val viewModel: QrScannerViewModel,
	val kind: Int
) : Consumer<Any> {
	override fun accept(t: Any) {
		when (kind) {
			0 -> {
				val logger = viewModel.log
				if (logger.minLevel <= LogLevel.Verbose) {
					logger.writer.write(LogLevel.Verbose, QrScannerViewModel.TAG, "start qr prov")
				}
			}
			else -> {
				val logger = viewModel.log
				if (logger.minLevel <= LogLevel.Verbose) {
					logger.writer.write(LogLevel.Verbose, QrScannerViewModel.TAG, "error qr prov")
				}
			}
		}
	}
}
