/*
 * Carries a phone number as the result of a keypad action.
 */
package app.tasks

data class CallViaSystemDialer(
    val number: String
) : dialpad.KeypadActionResult
