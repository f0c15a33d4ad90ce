/*
 * Maps the twelve dialpad button view ids to their DialpadDigit values, as a function object that
 * builds the mapping when invoked.
 */
package app.tasks

import android.util.SparseArray

import com.telvafen.syronor.R

import app.desktop.DialpadDigit

object DigitButtonIds: () -> SparseArray<DialpadDigit> {
    /**
     * A new SparseArray is made on every call, so a caller may change its copy freely, and get()
     * on an unlisted view id returns null.
     */
    override fun invoke(): SparseArray<DialpadDigit> = SparseArray<DialpadDigit>().apply {
        put(R.id.digit_0, DialpadDigit.Digit0)
        put(R.id.digit_1, DialpadDigit.Digit1)
        put(R.id.digit_2, DialpadDigit.Digit2)
        put(R.id.digit_3, DialpadDigit.Digit3)
        put(R.id.digit_4, DialpadDigit.Digit4)
        put(R.id.digit_5, DialpadDigit.Digit5)
        put(R.id.digit_6, DialpadDigit.Digit6)
        put(R.id.digit_7, DialpadDigit.Digit7)
        put(R.id.digit_8, DialpadDigit.Digit8)
        put(R.id.digit_9, DialpadDigit.Digit9)
        put(R.id.digit_star, DialpadDigit.Star)
        put(R.id.digit_pound, DialpadDigit.Pound)
    }
}
