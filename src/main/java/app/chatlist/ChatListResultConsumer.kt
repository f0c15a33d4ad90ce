/*
 * Pushes outcomes into the view model's results subject: kind 0 wraps a number, kind 1 a failure,
 * and other kinds the value -1.
 */
package app.chatlist

import io.reactivex.rxjava3.functions.Consumer

class ChatListResultConsumer(private val viewModel: ChatListViewModel2, private val kind: Int) : Consumer<Any> {

  override fun accept(value: Any) {
    when (kind) {
      0 -> viewModel.results.onNext(Result.success((value as Number).toInt()))
      1 -> viewModel.results.onNext(Result.failure(value as Throwable))
      else -> viewModel.results.onNext(Result.success(-1))
    }
  }
}
