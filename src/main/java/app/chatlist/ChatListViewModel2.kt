package app.chatlist

import androidx.lifecycle.ViewModel
import app.desktop.SmsFunctions
import app.queues.adapter.SmsPresenter

class ChatListViewModel2(presenter: RecipientsSource, smsPresenter: SmsPresenter) : ViewModel() {

  /**
   * Holds the request subscription so onCleared can dispose it together with the ViewModel.
   */
  val disposables = w7.b_2(0)

  val requests = U7.f_2<Params>()

  val results: U7.b_2<Result<Int>> = U7.b_2.b0()

  val recipients = presenter.recipients

  public override fun onCleared() {
    disposables.c()
  }

  init {
    // Each request runs through SmsFunctions kind 11 with the trailing argument 2, and the result
    // is subscribed at once and kept in disposables.
    disposables.a(G7.h(requests, SmsFunctions(smsPresenter, 11, this), 2).M())
  }
}
