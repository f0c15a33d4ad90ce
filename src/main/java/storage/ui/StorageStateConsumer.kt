/*
 * Writes a Result into the view model's resultRelay, chosen by type. Type 0 maps a Boolean to the
 * confirm or cancel message, type 1 wraps a Throwable, and any other type resets the relay to
 * EMPTY.
 */
package storage.ui

import com.telvafen.syronor.R
import io.reactivex.rxjava3.functions.Consumer

internal class StorageStateConsumer(val viewModel: StorageViewModel, val type: Int) :
    Consumer<Any> {
    override fun accept(p0: Any) {
        viewModel.resultRelay.run {
            when (type) {
                0 -> onNext(
                    if ((p0 as Boolean)) Result(R.string.storage_clear_confirm, null) else Result(
                        R.string.storage_clear_cancel, null
                    )
                )
                1 -> onNext(Result(message = 0, error = p0 as Throwable))
                else -> onNext(Result.EMPTY)
            }
        }
    }
}
