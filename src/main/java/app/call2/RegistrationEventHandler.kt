/*
 * Logs registration stream values. Kind 0 logs the registered state. Any other kind logs whether
 * registration is enabled and also stores that flag, as the text "true" or "false", under the
 * KeepActive crash key.
 */
package app.call2

import app.logreport.FeatureKey
import io.reactivex.rxjava3.functions.Consumer

class RegistrationEventHandler(private val owner: TelephonyRegistrar, private val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val tt = t as Boolean
                owner.log.verbose(TelephonyRegistrar.TAG) {
                    "is registered - $tt"
                }
            }
            else -> {
                val tt3 = t as Boolean
                owner.log.verbose(TelephonyRegistrar.TAG) {
                    "is registration enabled - $tt3"
                }
                owner.crashReportService.setCrashKey(FeatureKey.KeepActive, tt3.toString())
            }
        }
    }
}
