package com.telvafen.syronor.dialer

import app.subjects.ChangeSubject

/** The no-calls keypad's key presses for tone feedback, pushed by the keypad view into [events]. */
class KeypadButtonEvents {
    val events = ChangeSubject()
}
