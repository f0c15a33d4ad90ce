/*
 * Turns one value from a wizard stream into a Completable, and kind decides how the value is read.
 * For kind 0 the input is a network state. If the fragment has an activity, an available network
 * runs the view model's network handler, and no network shows an error dialog. If the fragment has
 * no activity, the step completes at once. Any other kind takes a flag and an optional value,
 * reads two settings once, and passes them to FragmentStateMapper.
 */
package app.ui

import android.content.Context
import app.dialog.MessageDialogOnSubscribe
import app.dialog.NetworkState
import app.widget.ContextHolder
import com.telvafen.syronor.R
import com.telvafen.syronor.wizard.WizardFragment
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

internal class WizardFragmentMapper(val wizardFragment: WizardFragment, val kind: Int) : Function<Any, Completable> {
    override fun apply(input: Any): Completable {
        val wizardFragment = wizardFragment

        return when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind 0 receives anything other than a
                // NetworkState.
                val networkState = input as NetworkState
                val activity = wizardFragment.activity
                when {
                    activity != null -> {
                        // Any state other than NONE counts as available, and only completion of
                        // onNetworkAvailable matters because its value is dropped.
                        val dialog = if (networkState != NetworkState.NONE) {
                            wizardFragment.viewModel.onNetworkAvailable().ignoreElement()
                        } else {
                            val contextHolder = ContextHolder(activity, 28)
                            val context = contextHolder.target as Context
                            val message = context.getString(R.string.wizard_error_network_description)
                            val title = context.getString(R.string.wizard_error_network_title)
                            Completable.create(MessageDialogOnSubscribe(contextHolder, true, title, message, false))
                        }
                        dialog
                    }
                    else -> {
                        // Without an activity no dialog can be shown, so this step does nothing.
                        Completable.complete()
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val (flag, optional) = input as Pair<Boolean, Optional<*>>
                val ignoreFullscreenNotifications = wizardFragment.settingsService
                    .booleanFlow("settings.ignore_fullscreen_notifications", false)
                // combineLatest waits until both settings have emitted, and firstOrError keeps
                // only the first pair, so later changes to the settings are ignored. If the flows
                // complete without emitting, the result fails with NoSuchElementException.
                Observable.combineLatest(
                    ignoreFullscreenNotifications,
                    wizardFragment.settingsService.booleanFlow("settings.ignore_battery_setup", false),
                    BiFunction { ignoreFullscreen: Boolean, ignoreBattery: Boolean -> Pair(ignoreFullscreen, ignoreBattery) }
                )
                    .firstOrError()
                    .flatMap(FragmentStateMapper(flag, optional, wizardFragment))
                    .ignoreElement()
            }
        }
    }
}
