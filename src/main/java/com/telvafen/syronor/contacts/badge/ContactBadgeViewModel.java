/*
 * Lets a contact badge screen observe and send SMS messages by forwarding every call to one
 * SmsDelegate built around the given presenter; the view model keeps no other state.
 */
package com.telvafen.syronor.contacts.badge;

import androidx.lifecycle.ViewModel;

import com.telvafen.syronor.chats.sms.SmsDelegate;

import io.reactivex.rxjava3.core.Observable;

import app.queues.adapter.SmsPresenter;
import messaging.SmsViewModel;

import app.shared.Checks;

public final class ContactBadgeViewModel extends ViewModel implements SmsViewModel {
    public final SmsDelegate smsDelegate;

    public ContactBadgeViewModel(SmsPresenter smsPresenter) {
        Checks.checkNotNull(smsPresenter, "smsPresenter");
        this.smsDelegate = new SmsDelegate(smsPresenter);
    }

    @Override
    public final Observable observeSmsMessages() {
        return this.smsDelegate.observeSmsMessages();
    }

    @Override
    public final void sendSms(String number, String name) {
        Checks.checkNotNull(number, "number");
        Checks.checkNotNull(name, "name");
        this.smsDelegate.sendSms(number, name);
    }

    @Override
    public final void onCleared() {
        // Clearing the delegate's disposables is the only cleanup, because this view model holds
        // no subscriptions of its own.
        this.smsDelegate.disposables.clear();
    }
}
