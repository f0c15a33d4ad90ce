/*
 * Exposes the presenter's provider list. Every value pushed into providerSelections goes to an l_2
 * action built from the SMS presenter and this view model, and that subscription lives in a bag
 * that onCleared clears.
 */
package com.telvafen.syronor.chatlist;

import ae.l_2;

import androidx.lifecycle.ViewModel;

import be.ActionObservable;

import ce.MapObservable;

import app.util.RxDisposables;

import fb.ChooseProviderPresenter;

import app.queues.adapter.SmsPresenter;

import io.reactivex.rxjava3.subjects.PublishSubject;
import subjects.ValueSubject;

import disposables.DisposableBag;

public final class ChooseProviderViewModel extends ViewModel {

    public final DisposableBag disposables = new DisposableBag(0);

    public final MapObservable providers;

    public final PublishSubject providerSelections = PublishSubject.create();

    /**
     * Created without a seed value, unlike the query subjects of the other list screens.
     */
    public final ValueSubject searchQueries = ValueSubject.createEmpty();

    public ChooseProviderViewModel(ChooseProviderPresenter presenter, SmsPresenter smsPresenter) {
        providers = presenter.providers;

        // Provider selections are handled together with the SMS presenter.
        l_2 openNewChat =
            new l_2(smsPresenter, 23, this);

        // Subscribed in the constructor, so a selection pushed before any screen binds is still
        // handled.
        RxDisposables.addTo(disposables, new ActionObservable(providerSelections, openNewChat, 0).P());
    }

    @Override
    public final void onCleared() {
        disposables.clear();
    }
}
