/*
 * A chat UI action carrying an error to show; toString prints it as ShowError.
 */
package app.chat2

internal data class ShowErrorAction(
    val error: Throwable,
) : ChatUiAction {
    override fun toString(): String = "ShowError(error=$error)"
}
