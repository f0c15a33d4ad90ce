package com.telvafen.syronor.dialer.keypad

import android.view.View
import com.telvafen.syronor.R
import com.telvafen.widget.FancyButton
import listeners.KeypadClickListener
import listeners.KeypadLongClickListener

/**
 * The no-calls keypad's three buttons, set by name from Kotlin: a press on each one is sent on
 * the button stream as the [KeypadView.ButtonType] given here (the clear key's tap as Delete).
 */
fun KeypadView.setLeftButton(leftButtonType: KeypadView.ButtonType) = setButton(binding.auxLeft, leftButtonType)

fun KeypadView.setMiddleButton(middleButtonType: KeypadView.ButtonType) = setButton(binding.auxMiddle, middleButtonType)

fun KeypadView.setRightButton(rightButtonType: KeypadView.ButtonType) = setButton(binding.auxRight, rightButtonType)

/** [KeypadView.ButtonType.None] leaves the button's place empty; any other type shows its word. */
private fun KeypadView.setButton(button: View, type: KeypadView.ButtonType) {
    button.visibility = if (type == KeypadView.ButtonType.None) View.INVISIBLE else View.VISIBLE
    buttonIcon(type)?.let { (button as FancyButton).setIcon(it) }
    // The clear key as KeypadView.setAction wires that key: a tap deletes the last digit, a long press clears the number.
    if (type == KeypadView.ButtonType.Clear) {
        button.setOnClickListener(KeypadClickListener(this, 0))
        button.setOnLongClickListener(KeypadLongClickListener(this, 0))
    } else button.setOnClickListener { buttonsSubject.onNext(type) }
}

/** The placeholder word each button type shows (a disabled transfer or conference shows its word too). */
private fun buttonIcon(type: KeypadView.ButtonType): Int? = when (type) {
    KeypadView.ButtonType.None -> null
    KeypadView.ButtonType.Call -> R.drawable.ic_call
    KeypadView.ButtonType.Search -> R.drawable.word_search
    KeypadView.ButtonType.Clear -> R.drawable.ic_del
    KeypadView.ButtonType.Back -> R.drawable.ic_back
    KeypadView.ButtonType.Delete -> R.drawable.ic_del
    KeypadView.ButtonType.Drop -> R.drawable.ic_call_drop
    KeypadView.ButtonType.Cancel -> R.drawable.ic_decline_transfer
    KeypadView.ButtonType.TransferBlind, KeypadView.ButtonType.TransferBlindDisabled,
    KeypadView.ButtonType.TransferAttended, KeypadView.ButtonType.TransferAttendedDisabled -> R.drawable.word_transfer
    KeypadView.ButtonType.ConferenceBlind, KeypadView.ButtonType.ConferenceBlindDisabled,
    KeypadView.ButtonType.ConferenceAttended, KeypadView.ButtonType.ConferenceAttendedDisabled -> R.drawable.word_conference
}
