/*
 * Keeps the request and result streams for creating an SMS. Each request goes through SmsFunctions
 * built with kind 11, and switchMapMaybe drops a request still in flight when a newer one arrives.
 * The subscription lives in disposables until onCleared.
 */
package app.chatlist

import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import androidx.lifecycle.ViewModel
import app.desktop.SmsFunctions
import app.queues.adapter.SmsPresenter

class ChatListViewModel2(presenter: RecipientsSource, smsPresenter: SmsPresenter) : ViewModel() {

  val disposables = CompositeDisposable()

  val requests = PublishSubject.create<CreateSmsRequest>()

  /**
   * A BehaviorSubject replays the latest result to a late subscriber.
   */
  val results: BehaviorSubject<Result<Int>> = BehaviorSubject.create()

  val recipients = presenter.recipients

  public override fun onCleared() {
    disposables.dispose()
  }

  init {
    disposables.add(requests.switchMapMaybe(SmsFunctions(smsPresenter, 11, this) as Function<Any, MaybeSource<Any>>).subscribe())
  }
}
