/*
 * Supplier that, when run, marks the registrar registered and pushes the flag into the SIP
 * engine's registrationEnabled subject. It then persists the flag as the keep-active setting and
 * returns that setter's result.
 */
package app.call2

import app.call.SipCallManager
import io.reactivex.rxjava3.functions.Supplier

class EnableRegistrationTask(private val owner: TelephonyRegistrar, private val enable: Boolean) : Supplier<Any?> {
    override fun get(): Any? {
        owner.registered=true
        owner.log.info(TelephonyRegistrar.TAG) {
            "enableRegistration - enable=$enable"
        }
        ((owner.telephony as CallManager).core as SipCallManager).vceEngine.registrationEnabled.onNext(enable)
        return owner.settingsService.setBoolean("settings.telephony.keep_active", enable)
    }

}
