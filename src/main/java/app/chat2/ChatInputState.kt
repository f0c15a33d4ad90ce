package app.chat2

import app.input.InputFunction
import app.rx.RxHelpers
import app.state.StateDefaults
import io.reactivex.rxjava3.core.Observable

/**
 * Holds two texts: a draft, and a separate edit text used while a message is selected.
 */
class ChatInputState {

    val draftText = U7.b_2.c0("")
    val draftTextFlow = this.draftText.t(A7.g_2.a)
    val editText = U7.b_2.c0("")
    val editTextState = H7.j0_2(editText.t(A7.g_2.a).I())
    /**
     * -1 means no message is selected.
     */
    val selectedIndex = U7.b_2.c0(-1)
    private val editTextFlow = selectedIndex
        .C(ChatFunction.mapIndex)
        .t(A7.g_2.a)
    private val draftFlagFlow = this.draftTextFlow
        .C(ChatFunction.mapText)
        .t(A7.g_2.a)
    val actionSubject = U7.f_2<Any>()
    val currentTextFlow = this.editTextFlow
        .P(InputFunction(13, this))
        .t(A7.g_2.a)

    init {
        Observable
            .j(this.editTextFlow, this.draftFlagFlow, ChatFunction.combineStates)
            .t(A7.g_2.a)
    }

    val stateSource = RxHelpers.observeOn(this.draftTextFlow, StateDefaults.DEFAULT)
    val uiState = actionSubject.v(ChatFunction.mapAction)

    fun sendText(text: String) {
        when {
            // A non-negative index routes input to the edit text, so the draft is left as it was
            // while editing.
            selectedIndex.d0()!!.toInt() >= 0 -> { this.editText.l(text) }
            else ->
                this.draftText.l(text)
        }
    }
}
