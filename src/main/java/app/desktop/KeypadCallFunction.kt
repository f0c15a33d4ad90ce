/*
 * Routes keypad and dialer events to UI actions. Each apply call gets an unused Unit, an Optional
 * (call) and a flag. When the flag is set, the keypad is cancelled or the dialer is closed.
 * Otherwise an empty call makes the fragment post a FragmentAction.
 */
package app.desktop

import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import com.telvafen.syronor.dialer.CurrentCallViewModel
import com.telvafen.syronor.dialer.DialerMode
import com.telvafen.syronor.dialer.keypad.KeypadView

import java.util.Optional

class KeypadCallFunction(private val fragment: DesktopFragmented) : io.reactivex.rxjava3.functions.Function3<Unit, Optional<*>, Boolean, Unit> {

    override fun apply(p1: Unit, call: Optional<*>, p3: Boolean) {
        // The flag takes priority, and call is never read when it is true.
        if (p3) {
            // While the phone number field is showing, the keypad handles the event as a Cancel
            // press and the dialer stays open.
            if (fragment.isShowing(R.id.phoneNumberEditText)) {
                fragment.keypadVm.pressButton(KeypadView.ButtonType.Cancel)
            } else {
                (fragment.callController as CurrentCallViewModel).lastNumber.l(DialerMode.QuitTempHold)
                closeDialer(fragment)
            }
        } else if (!call.isPresent) {
            fragment.postAction(FragmentAction(fragment, 2))
        }
    }
}
