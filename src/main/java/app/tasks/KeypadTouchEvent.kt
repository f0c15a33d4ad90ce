package app.tasks

import app.desktop.DialpadDigit

/** Whether a keypad digit was pressed ([Start]) or released or cancelled ([Stop]). */
enum class ButtonAction { Start, Stop }

/**
 * A press or release of one keypad digit, reported by [KeypadTouchListener]; a press starts the
 * digit's tone and a release stops it (ActionHandler kind 0).
 */
class KeypadTouchEvent(val action: ButtonAction, val digit: DialpadDigit)

/** The tone handler's name for a keypad touch event. */
typealias KeyToneEvent = KeypadTouchEvent
