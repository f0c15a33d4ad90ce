/*
 * Backs the presence provider interface by forwarding observation and requests to one SmsHelper
 * built from the given SmsPresenter, and h() disposes that helper's disposable.
 */
package com.telvafen.syronor.presence;

import androidx.lifecycle.ViewModel;

import app.util.NullChecks;

import com.telvafen.syronor.chats.sms.SmsHelper;

import io.reactivex.rxjava3.core.Observable;

import smspresence.PresenceProvider;
import app.queues.adapter.SmsPresenter;

public final class PresenceViewModel extends ViewModel implements PresenceProvider {
    public final SmsHelper smsHelper;

    public PresenceViewModel(SmsPresenter smsPresenter) {
        NullChecks.checkNotNullParameter(smsPresenter, "smsPresenter");
        // There is one helper per view model, so both presence calls and the disposal in h() act
        // on the same helper state.
        this.smsHelper = new SmsHelper(smsPresenter);
    }

    @Override
    public final Observable observePresence() {
        return this.smsHelper.observePresence();
    }

    @Override
    public final void requestPresence(String number, String name) {
        NullChecks.checkNotNullParameter(number, "number");
        NullChecks.checkNotNullParameter(name, "name");
        this.smsHelper.requestPresence(number, name);
    }

    @Override
    public final void h() {
        this.smsHelper.disposable.dispose();
    }
}
