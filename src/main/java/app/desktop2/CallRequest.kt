/*
 * Holds a requested call's number, display name and voicemail flag.
 */
package app.desktop2

data class CallRequest(
    val number: String,
    val name: String,
    val voicemail: Boolean,
) : OperationResult
