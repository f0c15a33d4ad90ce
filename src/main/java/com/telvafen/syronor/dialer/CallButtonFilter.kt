/*
 * Keeps only the Call keypad button; a value that is not a ButtonType fails the cast.
 */
package com.telvafen.syronor.dialer

import com.telvafen.syronor.dialer.keypad.KeypadView
import io.reactivex.rxjava3.functions.Predicate

object CallButtonFilter : Predicate<Any> {
    override fun test(value: Any): Boolean = value as KeypadView.ButtonType == KeypadView.ButtonType.Call
}
