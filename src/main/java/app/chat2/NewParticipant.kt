/*
 * Holds the extension and bridge number that identify a participant to add.
 */
package app.chat2

data class NewParticipant(
    val extension: String,
    val bridgeNumber: String
)
