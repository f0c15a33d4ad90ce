package app.config

import com.telvafen.syronor.chats.ChatFragment
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Supplier

/**
 * Steps on the chat screen's input, built when subscribed, picked by [kind]: 13 empties the text
 * of the message input (on the main thread).
 */
class ChatInputClearer(private val kind: Int, private val fragment: ChatFragment) : Supplier<CompletableSource> {
    override fun get(): CompletableSource =
        when (kind) {
            13 -> Completable.fromAction {
                fragment.binding.editMsg.setText("")
            }.subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            else -> throw IllegalStateException("Unknown input step $kind")
        }
}
