package com.telvafen.syronor.dialer.keypad

import android.view.View

/**
 * The no-calls keypad's three buttons, set by name from Kotlin: a press on each one is sent on
 * the button stream as the [KeypadView.ButtonType] given here.
 */
fun KeypadView.setLeftButton(leftButtonType: KeypadView.ButtonType) = setButton(binding.auxLeft, leftButtonType)

fun KeypadView.setMiddleButton(middleButtonType: KeypadView.ButtonType) = setButton(binding.auxMiddle, middleButtonType)

fun KeypadView.setRightButton(rightButtonType: KeypadView.ButtonType) = setButton(binding.auxRight, rightButtonType)

/** [KeypadView.ButtonType.None] leaves the button's place empty. */
private fun KeypadView.setButton(button: View, type: KeypadView.ButtonType) {
    button.visibility = if (type == KeypadView.ButtonType.None) View.INVISIBLE else View.VISIBLE
    button.setOnClickListener { buttonsSubject.onNext(type) }
}
