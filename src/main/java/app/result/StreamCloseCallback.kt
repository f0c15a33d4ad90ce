/*
 * The frame is closed whether or not the log line is written. A cancel logs at Warning and a
 * failure logs the exception at Error, each only when the logger's minLevel allows that level.
 */
package app.result

import androidx.camera.core.ImageProxy
import app.desktop.LogLevel
import scantask.CancelListener
import scantask.FailureListener
import app.shared.formatErrorMessage

/**
 * Logs and closes the analyzed image when the scan task is canceled or fails.
 */
class StreamCloseCallback(
	val owner: QrAnalyzer,
	val closeable: ImageProxy
) : CancelListener, FailureListener {

	override fun onCancel() {
		val log = owner.log
		if (log.minLevel <= LogLevel.Warning) {
			log.writer.write(LogLevel.Warning, QrAnalyzer.TAG, "canceled")
		}
		closeable.close()
	}

	override fun onFailure(e: Exception) {
		val log = owner.log
		if (log.minLevel <= LogLevel.Error) {
			log.writer.write(LogLevel.Error, QrAnalyzer.TAG, formatErrorMessage(e, "failure", false))
		}
		closeable.close()
	}
}
