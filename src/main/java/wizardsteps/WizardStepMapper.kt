package wizardsteps

import com.telvafen.syronor.wizard.WizardPermissionsFragment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * A pending optional step of the permissions page becomes the user's decline of it (kind 1 the
 * fullscreen notifications dialog, kind 0 the battery optimizations one), after which the wizard
 * records the step as ignored; a step that is done emits nothing.
 */
class WizardStepMapper(val fragment: WizardPermissionsFragment, val kind: Int) :
    Function<Boolean, Observable<Optional<Unit>>> {
    override fun apply(pending: Boolean): Observable<Optional<Unit>> =
        if (!pending) Observable.empty()
        else when (kind) {
            1 -> fragment.fullscreenNotificationsDeclined
            else -> fragment.batteryOptimizationsDeclined
        }
}
