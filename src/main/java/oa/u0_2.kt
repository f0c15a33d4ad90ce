package oa

import app.dialog.BasePresenter
import app.shared.LogHelpers
import com.telvafen.syronor.Logger
import io.reactivex.rxjava3.functions.Consumer

/**
 * Side effects on a view model's streams, picked by [kind]: 17 logs each request's Result on the
 * chat view model's logger ("<what> - done", or the error), [arg] saying what the request was
 * (a [d1_2]).
 */
class u0_2(private val owner: Any, private val kind: Int, private val arg: Any?) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (kind) {
            17 -> {
                val viewModel = owner as com.telvafen.syronor.chats.ChatViewModel
                LogHelpers.logResult(
                    viewModel.logger as Logger,
                    (viewModel as BasePresenter).logTag,
                    value as Result<Any?>,
                    arg as () -> Any?
                )
            }
            else -> throw IllegalStateException("Unknown view model side effect $kind")
        }
    }
}
