/*
 * Carries a block's length in minutes and its typed reason.
 */
package app.dialog

data class BlockingParameters(
    val amountOfMinutes: Int,
    val reason: String
)
