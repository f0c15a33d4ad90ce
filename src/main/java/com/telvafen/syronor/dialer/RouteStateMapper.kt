/*
 * Maps audio route dialog inputs for the view model, with the step picked by caseIndex. Case 1
 * turns an incoming flag into a stream of Bluetooth connect permission checks, and case 0 performs
 * a single check. Any other case builds the dialog rows and the settled flag from the current
 * audio state, the requested route and the permission.
 */
package com.telvafen.syronor.dialer

import telecom.AudioState
import telecom.AudioRoute
import telecom.BluetoothAudioDevice as BluetoothDeviceRoute
import telecom.EarpieceRoute
import telecom.SpeakerRoute
import telecom.HeadsetRoute as WiredHeadsetRoute
import com.telvafen.syronor.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import permissions.Permission as PermissionType
import app.shared.AudioRouteIcons
import java.util.Optional

class RouteStateMapper(
    val viewModel: AudioRouteDialogViewModel,
    val caseIndex: Int,
): Function<@JvmSuppressWildcards Any, @JvmSuppressWildcards Any> {

    override fun apply(t: @JvmSuppressWildcards Any): @JvmSuppressWildcards Any {
        return with(viewModel) {
            when (caseIndex) {
                0 -> permissionRegistry.isGranted(PermissionType.BtConnect)
                1 -> {
                    // When false, the permission is treated as granted and no checks run; when
                    // true, one check runs at once and again after each routeSubject emission,
                    // such as a dialog resume.
                    val btConnectAllowed = t as Boolean
                    if (btConnectAllowed)
                        Observable.concat(
                            Observable.just(Unit),
                            routeSubject
                        ).map(RouteStateMapper(this, 0))
                    else
                        Observable.just(true)
                }
                else -> {
                    val (
                        routeState,
                        requestedRoute,
                        connectPermissionGranted,
                    ) = t as Triple<AudioState, Optional<*>, Boolean>

                    // final desired route is same as the current active route or
                    // the BT permission was denied
                    val desiredRouteFinal =
                        (requestedRoute.orElse(null) == routeState.activeDevice) || !connectPermissionGranted

                    val items = routeState.availableDevices.map { candidate ->
                        val requestedRouteCurrent = requestedRoute.orElse(null) as AudioRoute?

                        // ignore the requested route if it's already the current active route
                        val desired = requestedRouteCurrent != null
                                && candidate == requestedRouteCurrent
                                && routeState.activeDevice != requestedRouteCurrent
                        // Only the active device's row is marked active; with nothing requested,
                        // every row's desired flag is false.
                        val active = routeState.activeDevice == candidate

                        // A Bluetooth route shows its device name, or the generic Bluetooth label
                        // when that name is empty.
                        val name = context.run {
                            when (candidate) {
                                EarpieceRoute -> getString(R.string.route_earpiece)
                                SpeakerRoute -> getString(R.string.route_speakerphone)
                                WiredHeadsetRoute -> getString(R.string.route_wired_headset)
                                is BluetoothDeviceRoute -> candidate.name
                                    .takeIf { it.isNotEmpty() } ?: getString(R.string.route_bluetooth)
                            }
                        }

                        val icon = AudioRouteIcons.iconOf(candidate)

                        AudioRouteItem(candidate, name, icon, active, desired)
                    }

                    AudioRouteDialogState(items, desiredRouteFinal)
                }
            }
        }
    }


}
