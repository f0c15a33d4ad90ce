/*
 * Sends each selection pushed into selectionRelay through a g_2 function bound to this view model
 * and on into a connectable source. The constructor connects that source at once, so selections
 * are processed before any subscriber arrives; onCleared disposes the connection.
 */
package com.telvafen.syronor.chats;

import androidx.fragment.app.g_2;
import androidx.lifecycle.ViewModel;

import extensions.RxOperators;

import gb.SelectedParticipantsPresenter;

import io.reactivex.rxjava3.subjects.PublishSubject;
import rd.Disposal;

import zd.ConnectableSource;

public final class SelectedParticipantsViewModel extends ViewModel {

    public final SelectedParticipantsPresenter participantsPresenter;

    public final PublishSubject selectionRelay = PublishSubject.create();
    public final ConnectableSource selectionStream;

    public final Disposal disposable;

    public SelectedParticipantsViewModel(SelectedParticipantsPresenter presenter) {
        this.participantsPresenter = presenter;
        ConnectableSource shared = RxOperators.flatMapWith(selectionRelay, new g_2(24, this))
                .Y(5)
                .h();

        selectionStream = shared;
        // Connecting here, not on first subscribe, means the work starts together with the view
        // model.
        this.disposable = shared.connect();
    }

    @Override
    public final void onCleared() {
        disposable.dispose();
    }
}
