package app.ui

import app.desktop.Profile
import app.settings.SharedPrefsStore
import com.telvafen.syronor.wizard.WizardFragment
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.Observables
import java.util.Optional

/**
 * The wizard's state (licence accepted, the active profile) as WizardFragment's onStart combines
 * it: reads once whether the user skipped the fullscreen notifications and the battery steps
 * (the flags PermissionsStepFunction stores), then MultiCallback picks the pager page or leaves
 * the wizard.
 */
class WizardStateConsumer(
    val fragment: WizardFragment,
    val kind: Int,
) : Consumer<Pair<Boolean, Optional<Profile>>> {

    override fun accept(state: Pair<Boolean, Optional<Profile>>) {
        val settings = fragment.settingsStore as SharedPrefsStore
        val skipped = Observables.combineLatest(
            settings.observeBoolean("settings.ignore_fullscreen_notifications", false),
            settings.observeBoolean("settings.ignore_battery_setup", false)
        )
        fragment.disposables.add(
            skipped.firstElement().subscribe(MultiCallback(state.first, state.second, fragment))
        )
    }
}
