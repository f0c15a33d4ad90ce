/*
 * Applies values to an audio route dialog, and kind chooses the target. Kind 0 replaces the
 * adapter's route list, 1 marks the selected route, 2 dismisses on true and 3 toggles a warning.
 * Any other kind launches the Bluetooth connect permission request.
 */
package com.telvafen.syronor.dialer

import android.view.View
import java.util.Optional
import kotlin.jvm.internal.Lambda
import telecom.AudioRoute

class DialerFragmentUpdater(@JvmField val dialer: AudioRouteDialog, @JvmField val kind: Int) :
        Lambda<Unit>(1), (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any) {
        when (kind) {
            0 -> {
                val routes = a as List<AudioRoute>
                dialer.adapter.run { items = routes; d() }
            }
            1 ->
                dialer.viewModel.selectedRoute.l(Optional.of(a as AudioRoute))
            2 ->
                if (a as Boolean) dialer.dismiss()
            3 -> {
                val visible = a as Boolean
                // binding!! throws if the dialog's view binding is null when a value arrives.
                dialer.binding!!.ltWarning.visibility = if (visible) View.VISIBLE else View.GONE
            }
            else -> {
                a as Unit
                dialer.permissionLauncher.launch("android.permission.BLUETOOTH_CONNECT")
            }
        }
    }
}
