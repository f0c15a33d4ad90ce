package app.chats.rx

import app.desktop.AppLog
import io.reactivex.rxjava3.functions.Consumer

/** Logs that a conversation's first state arrived after the chat screen was refreshed. */
class ChatCompletionFunction private constructor() : Consumer<Any> {
    override fun accept(state: Any) {
        AppLog.d(TAG, "conversation state ready")
    }

    companion object {
        const val TAG = "Softdial.ChatCompletion"

        @JvmField
        val INSTANCE = ChatCompletionFunction()
    }
}
