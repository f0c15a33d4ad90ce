package oa

import app.shared.LogHelpers
import com.telvafen.syronor.chats.ChatViewModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * A view model's step on each value of a stream, by [kind], with [arg] as the kind needs. 17:
 * logs a request's Result for the chat view model ([owner]), [arg] ([d1_2]) saying what it was.
 */
class u0_2(private val owner: Any?, private val kind: Int, private val arg: Any?) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            17 -> {
                val vm = owner as ChatViewModel
                @Suppress("UNCHECKED_CAST")
                LogHelpers.logResult(vm.logger, vm.logTag, value as Result<Any?>, arg as () -> Any?)
            }
            else -> throw IllegalStateException("Unknown step $kind")
        }
    }
}
