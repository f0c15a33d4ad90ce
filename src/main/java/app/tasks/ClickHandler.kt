/*
 * Turns view clicks into one of many actions chosen by an integer kind, so one
 * View.OnClickListener class serves keypads, dialogs, text-field end icons, a date picker, chat
 * views and media player controls. Each instance stores a kind and a target; onClick casts the
 * target to the type that kind needs and calls into it. Many kinds only emit Unit or a value into
 * a subject, or invoke a stored action. Only kind 19 reads the clicked view; the other kinds
 * ignore it.
 */
package app.tasks

import android.os.Bundle
import android.text.Editable
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerControlViewLayoutManager
import app.actions.OnClickAction
import app.conference.schedule.ParticipantViewHolder
import app.chat2.ChatEntry
import app.common.MapUtils
import app.desktop.DialpadDigit
import app.base.TemporaryStatusArgs as TemporaryStatusDialogArgs
import app.ui.WizardFragmentAction
import com.google.android.material.textfield.TextInputEditText
import com.telvafen.syronor.chats.ChatFragment
import com.telvafen.syronor.chats.sms.SmsNumberDialog
import com.telvafen.syronor.chats.viewholders.ChatVideoViewHolder
import com.telvafen.syronor.dialer.keypad.KeypadScreen
import com.telvafen.syronor.dialer.keypad.KeypadView
import com.telvafen.syronor.forwarding.fwprofileslist.ChangeProfileStatusFragment
import com.telvafen.syronor.forwarding.fwprofileslist.TemporaryStatusDialog
import com.telvafen.widget.SearchInput

/**
 * Both fields are fixed. Kinds from 0 to 19 have their own branches, and every other value falls
 * to the else branch, which expects a ParticipantViewHolder.
 */
class ClickHandler(
    val kind: Int,
    val target: Any?
) : View.OnClickListener {

    /**
     * Builds the kind 10 listener, the video click, with holder as its target.
     */
    constructor(holder: ChatVideoViewHolder?, entry: ChatEntry?) : this(
        10,
        holder
    )

    /**
     * The target is cast without a check in every branch, so a kind paired with the wrong object
     * throws on the first click.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // 67 is the delete key code
                (target as KeypadScreen).sendKey(67)
            }

            1 -> {
                (target as KeypadView).keyPresses.onNext(DialpadDigit.Backspace)
            }

            2 -> {
                val fragment: Fragment = target as ChangeProfileStatusFragment
                val dialog = TemporaryStatusDialog()
                dialog.isCancelable = true
                // The args wrapper is filled from a one-entry map, and only its requestKey entry
                // is copied into the Bundle. The dialog therefore receives
                // "req_temp_change_status" under "requestKey".
                val map = MapUtils.singleEntryMap("requestKey", "req_temp_change_status")
                val args = TemporaryStatusDialogArgs(map)
                val bundle = Bundle()
                val arguments = args.arguments
                if (arguments.containsKey("requestKey")) {
                    bundle.putString("requestKey", arguments["requestKey"] as String?)
                }
                dialog.arguments = bundle
                // A boolean resource picks how the dialog appears. When it is true, the dialog is
                // shown as a dialog in the child fragment manager. When it is false, it is added
                // into a container as an ordinary fragment with an open transition.
                if (fragment.resources.getBoolean(2131034123)) {
                    dialog.show(fragment.childFragmentManager, "tempChangeStatusDialog")
                } else {
                    val childFragmentManager = fragment.childFragmentManager
                    val transaction = childFragmentManager.beginTransaction()
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    transaction.add(2131362519, dialog)
                    // The back stack entry lets Back remove the added fragment, which the dialog
                    // path handles by itself.
                    transaction.addToBackStack(null)
                    transaction.commit()
                }
            }

            3 -> {
                (target as WizardFragmentAction).invoke()
            }

            4 -> {
                (target as WizardFragmentAction).invoke()
            }

            5 -> {
                val picker = target as com.google.android.material.datepicker.MaterialDatePicker<*>
                // The confirm button's enabled state is recomputed from the selector before the
                // mode toggles.
                picker.confirmButton.setEnabled(picker.getDateSelector().isSelectionComplete())
                picker.headerToggleButton.toggle()
                // inputMode flips between 1 and 0; any value other than 1 becomes 1.
                picker.inputMode = if (picker.inputMode != 1) 1 else 0
                picker.updateToggleContentDescription(picker.headerToggleButton)
                // This runs after inputMode changes, so the new picker fragment sees the new mode.
                picker.startPickerFragment()
            }

            6 -> {
                val delegate = target as com.google.android.material.textfield.ClearTextEndIconDelegate
                val editText = delegate.editText
                if (editText != null) {
                    val text = editText.text
                    // After clearing, refreshIconState() is only called when an edit text exists.
                    text?.clear()
                    delegate.refreshIconState()
                }
            }

            7 -> {
                (target as com.google.android.material.textfield.DropdownMenuEndIconDelegate).showHideDropdown()
            }

            8 -> {
                val delegate = target as com.google.android.material.textfield.PasswordToggleEndIconDelegate
                val field = delegate.editText
                if (field != null) {
                    // The cursor end is saved before the transformation method is swapped and
                    // restored afterwards. A negative value, meaning no selection, is not
                    // restored.
                    val selectionEnd = field.selectionEnd
                    val current = delegate.editText
                    // The text is masked when no PasswordTransformationMethod is set and unmasked
                    // when one is, so each click flips between the two states.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        delegate.editText.transformationMethod = null
                    } else {
                        delegate.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        delegate.editText.setSelection(selectionEnd)
                    }
                    // Refreshed last, so the icon matches the transformation that was just
                    // applied.
                    delegate.refreshIconState()
                }
            }

            9 -> {
                (target as OnClickAction).invoke()
            }

            10 -> {
                (target as ChatVideoViewHolder).onVideoClick.invoke(null)
            }

            11 -> {
                SearchInput.clearText(target as SearchInput)
            }

            12 -> {
                (target as ChatFragment).clickEvents.onNext(Unit)
            }

            13 -> {
                val dialog = target as SmsNumberDialog
                // The binding must be non-null when the click arrives. An empty field emits an
                // empty string.
                val binding = dialog.binding!!
                val text: Editable? = (binding.numberInput as TextInputEditText).text
                val number = text.toString()
                dialog.numberEvents.onNext(number)
            }

            14 -> {
                (target as OnClickAction).invoke()
            }

            15 -> {
                val controlView = target as PlayerControlView
                val wasFullScreen = controlView.isFullScreen
                val fullScreen = !wasFullScreen
                if (wasFullScreen != fullScreen) {
                    controlView.isFullScreen = fullScreen
                    val normalDescription = controlView.fullScreenEnterContentDescription
                    val normalIcon = controlView.fullScreenEnterDrawable
                    val fullScreenDescription = controlView.fullScreenExitContentDescription
                    val fullScreenIcon = controlView.fullScreenExitDrawable
                    // The new state is the inverse of the old one. When entering full screen, each
                    // button that is present gets the exit icon and description; when leaving, it
                    // gets the enter ones. Null buttons are skipped.
                    val firstButton = controlView.fullScreenButton
                    if (firstButton != null) {
                        if (!wasFullScreen) {
                            firstButton.setImageDrawable(fullScreenIcon)
                            firstButton.contentDescription = fullScreenDescription
                        } else {
                            firstButton.setImageDrawable(normalIcon)
                            firstButton.contentDescription = normalDescription
                        }
                    }
                    val secondButton = controlView.minimalFullScreenButton
                    if (secondButton != null) {
                        if (!wasFullScreen) {
                            secondButton.setImageDrawable(fullScreenIcon)
                            secondButton.contentDescription = fullScreenDescription
                        } else {
                            secondButton.setImageDrawable(normalIcon)
                            secondButton.contentDescription = normalDescription
                        }
                    }
                    val listener = controlView.onFullScreenModeChangedListener
                    // The listener hears the new state only after both buttons are updated; if no
                    // listener is set, nothing is called.
                    listener?.onFullScreenModeChanged(fullScreen)
                }
            }

            16 -> {
                val controlView = (target as r2.d_2).g
                val player = controlView.player
                // Nothing happens unless a player is attached and reports command 29 as available.
                if (player != null && player.isCommandAvailable(29)) {
                    val parameters = controlView.player.getTrackSelectionParameters()
                    val currentPlayer = controlView.player
                    currentPlayer.setTrackSelectionParameters(parameters.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build())
                    val label = controlView.resources.getString(2132017737)
                    // Row 1 of the settings list gets its subtitle from a string resource, and
                    // then the window closes.
                    controlView.settingsAdapter.subTexts[1] = label
                    controlView.settingsWindow.dismiss()
                }
            }

            17 -> {
                val item = target as androidx.media3.ui.PlayerControlView.SettingViewHolder
                val position = item.getBindingAdapterPosition()
                val controlView = item.controlView
                val anchor = controlView.settingsButton
                // Binding position 0 opens the playback-speed list and 1 opens the audio-track
                // list. Any other position, including RecyclerView's NO_POSITION of -1 for an
                // unbound holder, just dismisses the window.
                if (position == 0) {
                    controlView.displaySettingsWindow(controlView.playbackSpeedAdapter, anchor)
                } else if (position == 1) {
                    controlView.displaySettingsWindow(controlView.audioTrackSelectionAdapter, anchor)
                } else {
                    controlView.settingsWindow.dismiss()
                }
            }

            18 -> {
                val controlView = (target as r2.d_2).g
                val player = controlView.player
                // The same guard as kind 16: there must be an attached player that offers command
                // 29.
                if (player != null && player.isCommandAvailable(29)) {
                    val parameters = controlView.player.getTrackSelectionParameters()
                    controlView.player.setTrackSelectionParameters(parameters.buildUpon().clearOverridesOfType(3).d().f().h().build())
                    controlView.settingsWindow.dismiss()
                }
            }

            19 -> {
                val animations = target as PlayerControlViewLayoutManager
                animations.resetHideCallbacks()
                // resetHideCallbacks() runs before either animation starts, whichever view was
                // clicked; other view ids only get that call.
                if (view.id == 2131362251) {
                    animations.overflowShowAnimator.start()
                } else if (view.id == 2131362250) {
                    animations.overflowHideAnimator.start()
                }
            }

            else -> {
                (target as ParticipantViewHolder).clicks.onNext(Unit)
            }
        }
    }
}
