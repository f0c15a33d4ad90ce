/*
 * Returns, by selector, the activity's default ViewModel factory (0), its ViewModelStore (1) or
 * its default creation extras (any other value).
 */
package app.result

import com.telvafen.qr.QrScannerActivity

class ViewModelProviderSupplier(val activity: QrScannerActivity, val selector: Int) : () -> Any {

	override fun invoke(): Any {
		val vmps = when (selector) {
			0 -> activity.defaultViewModelProviderFactory
			1 -> activity.viewModelStore
			else -> activity.defaultViewModelCreationExtras
		}
		return vmps
	}
}
