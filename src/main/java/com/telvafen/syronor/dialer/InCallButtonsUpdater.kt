/*
 * Pushes in-call state into the buttons of an in-call view, and kind chooses which button the
 * value drives. The buttons are audio route, hold, mute, record, transfer, conference, new call,
 * answer and hang-up visibility, and keypad. Any kind other than 0 to 8 drives the video button.
 * Each branch casts the value to the type its stream emits, then sets enabled, activated, icon or
 * text.
 */
package com.telvafen.syronor.dialer

import android.util.Log
import android.view.View
import com.telvafen.syronor.R
import app.desktop.AppLog as AppLogging
import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Consumer
import telecom.EarpieceRoute
import telecom.BluetoothAudioDevice
import telecom.HeadsetRoute
import telecom.SpeakerRoute
import app.shared.AudioRouteIcons

class InCallButtonsUpdater(@JvmField val view: InCallButtonsView, @JvmField val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        val view = view
        when (kind) {
            0 -> {
                val state = value as AudioRouteData
                val route = state.currentDevice
                val enabled = state.canChoose
                // The debug line is written only when the global log level allows debug. A
                // configured logger also applies its own level; without one, the line goes to
                // Android's Log.
                if (AppLogging.level <= LogLevel.Debug) {
                    val logger = AppLogging.logger
                    val tag = InCallButtonsView.TAG
                    if (logger != null) {
                        if (logger.level <= LogLevel.Debug) {
                            logger.output.log(LogLevel.Debug, tag, "customizeForAudioRoute $route, enabled = $enabled")
                        }
                    } else {
                        Log.println(Log.DEBUG, tag, "customizeForAudioRoute $route, enabled = $enabled")
                    }
                }
                with(view.audioRouteButton) {
                    isEnabled = enabled
                    // EarpieceRoute and HeadsetRoute leave the button unactivated. Only the
                    // speaker and Bluetooth routes show it as active.
                    when (route) {
                        // On the earpiece the button shows the speaker icon and text and is not
                        // activated. On the speaker it shows the same icon with the phone speaker
                        // text and is activated.
                        EarpieceRoute -> {
                            isActivated = false
                            setIconResource(R.drawable.ic_volume_up_24)
                            setText(R.string.speaker)
                        }
                        HeadsetRoute -> {
                            isActivated = false
                            setIconResource(R.drawable.ic_audio_device_headset)
                            setText(R.string.wired_headset)
                        }
                        SpeakerRoute -> {
                            isActivated = true
                            setIconResource(R.drawable.ic_volume_up_24)
                            setText(R.string.phone_speaker)
                        }
                        is BluetoothAudioDevice -> {
                            isActivated = true
                            // The icon is looked up in AudioRouteIcons for this Bluetooth device
                            // rather than taken from a fixed drawable.
                            setIconResource(AudioRouteIcons[route])
                            setText(R.string.bluetooth)
                        }
                    }
                }
            }
            1 -> {
                value as HoldData
                val holdText =
                        if (value.isHolding) R.string.resume else R.string.hold
                view.holdButton.apply {
                    setText(holdText)
                    isActivated = value.isHolding
                    // Enabled follows the action a press would take: retrieve while holding, and
                    // hold otherwise. For example, a held call with canRetrieve false shows
                    // activated but disabled.
                    isEnabled = if (value.isHolding) value.canRetrieve else value.canHold
                }
            }
            2 ->
                view.muteButton.apply {
                    value as MuteData
                    isActivated = value.isMuted
                    isEnabled = value.canMute
                }
            3 ->
                view.recordButton.apply {
                    // Enabled and activated come from separate flags, so an active recording can
                    // show as disabled.
                    value as RecordingData2
                    isEnabled = value.canControlRecord
                    isActivated = value.isRecordActive
                }
            4 ->
                with(value as TransferData) {
                    // The view is expanded only while an attended transfer is ready to finish.
                    view.expanded = readyForAttTransfer
                    view.transferButton.apply {
                        if (readyForAttTransfer) {
                            setIconResource(R.drawable.ic_transfer_finish_24)
                            setText(R.string.att_transfer_finish)
                            // Finishing an attended transfer is enabled regardless of canTransfer.
                            isEnabled = true
                        } else {
                            setIconResource(R.drawable.ic_transfer_call_24)
                            setText(R.string.transfer)
                            isEnabled = canTransfer
                        }
                    }
                }
            5 -> {
                val action = value as ManageCallAction
                view.conferenceButton.apply {
                    // None disables the button. Idle shows conference, any ManageExistingAction
                    // shows manage calls, and every other action shows join calls.
                    isEnabled = action != ManageCallAction.None
                    setText(
                            when (action) {
                                ManageCallAction.Idle -> R.string.conference
                                is ManageExistingAction -> R.string.manage_calls
                                else -> R.string.join_calls
                            }
                    )
                }
            }
            6 -> view.newCallButton.isEnabled = value as Boolean
            7 -> {
                val incoming = value as Boolean
                view.run {
                    // Answer and decline show only for an incoming call, and the hang-up button is
                    // hidden then. Otherwise the reverse applies.
                    if (incoming) {
                        answerButton.visibility = View.VISIBLE
                        declineButton.visibility = View.VISIBLE
                        hangupButton.visibility = View.GONE
                    } else {
                        answerButton.visibility = View.GONE
                        declineButton.visibility = View.GONE
                        hangupButton.visibility = View.VISIBLE
                    }
                }
            }
            8 -> view.keypadButton.isEnabled = value as Boolean
            else -> view.videoButton.isEnabled = value as Boolean
        }
    }
}
