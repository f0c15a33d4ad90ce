/*
 * Exposes SMS number selection by forwarding observeNumbers and selectNumber to a delegate built
 * from the SMS presenter, and clears that delegate's disposables when the ViewModel is cleared.
 */
package com.telvafen.syronor.chats.sms;

import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.core.Observable;

import smspresenter.SmsNumberSelector;
import app.queues.adapter.SmsPresenter;

public final class SmsNumberDialogViewModel extends ViewModel implements SmsNumberSelector {
  public final SmsNumberDialogDelegate presenter;

  public SmsNumberDialogViewModel(SmsPresenter smsPresenter) {
    // Each ViewModel builds its own delegate, so onCleared clears only the subscriptions this
    // instance made.
    this.presenter = new SmsNumberDialogDelegate(smsPresenter);
  }

  @Override
  public final Observable observeNumbers() {
    return this.presenter.observeNumbers();
  }

  @Override
  public final void selectNumber(String number, String name) {
    this.presenter.selectNumber(number, name);
  }

  @Override
  public final void onCleared() {
    this.presenter.disposables.clear();
  }
}
