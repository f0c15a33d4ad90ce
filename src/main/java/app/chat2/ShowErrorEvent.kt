/*
 * A chat UI event carrying an error to show; toString prints it as ShowError.
 */
package app.chat2

internal data class ShowErrorEvent(val error: Throwable) : ChatUiEvent {
    override fun toString(): String = "ShowError(error=$error)"
}
