package app.input

import app.chat2.ChatInputState
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * The text stream an input follows; [kind] picks the owner's arm. Kind 13 (a [ChatInputState]):
 * the edit text while a message is being edited, otherwise the draft.
 */
class InputFunction(private val kind: Int, private val owner: Any) : Function<Boolean, ObservableSource<String>> {
    override fun apply(editing: Boolean): ObservableSource<String> = when (kind) {
        13 -> (owner as ChatInputState).let { if (editing) it.editTextState else it.draftTextFlow }
        else -> throw IllegalArgumentException("unknown input kind $kind")
    }
}
