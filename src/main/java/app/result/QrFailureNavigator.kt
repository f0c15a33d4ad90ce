/*
 * Finishes the failure activity and then opens the next screen. Destination 0 reopens
 * QrScannerActivity to scan again, and any other value opens DesktopFragmented. The received value
 * is ignored.
 */
package app.result

import android.content.Intent
import com.telvafen.qr.QrFailureActivity
import com.telvafen.qr.QrScannerActivity
import com.telvafen.syronor.DesktopFragmented
import io.reactivex.rxjava3.functions.Consumer

class QrFailureNavigator(val activity: QrFailureActivity, val destination: Int) : Consumer<Unit> {
	override fun accept(t: Unit) {
		when (destination) {
			0 -> {
				activity.finish()
				activity.startActivity(Intent(activity, QrScannerActivity::class.java))
			}
			else -> {
				activity.finish()
				activity.startActivity(Intent(activity, DesktopFragmented::class.java))
			}
		}
	}
}
