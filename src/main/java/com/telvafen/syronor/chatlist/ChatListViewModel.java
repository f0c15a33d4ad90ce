/*
 * Turns three request relays (unread, muted and archived) into streams built with b1_2 mappers
 * bound to this view model. Each stream is subscribed with an n_2 consumer for the model's
 * lifetime, so the mapped work runs whether or not a screen observes it. The loading flag and the
 * search query sit in value subjects, each with a derived stream beside it. onCleared clears the
 * single bag that holds those three subscriptions.
 */
package com.telvafen.syronor.chatlist;

import androidx.lifecycle.ViewModel;

import ce.CachedObservable;
import ce.DistinctObservable;
import rxops.SharedObservable;
import ce.SwitchObservable;
import ce.WrappedObservable;

import com.telvafen.syronor.Logger;

import app.util.RxDisposables;
import app.shared.RxSubscribe;

import fb.ChatListPresenter;
import fb.ChatListPresenterImpl;
import fb.b1_2;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.subjects.PublishSubject;
import subjects.ValueSubject;

import disposables.DisposableBag;

import re.UnitValue;

import va.n_2;

public final class ChatListViewModel extends ViewModel {

    public final Observable chatsSource;
    public final Observable chatsObservable;
    public final PublishSubject chatsRelay;

    public final ChatListPresenter presenter;
    public final PublishSubject unreadRelay;
    public final PublishSubject mutedRelay;
    public final PublishSubject archivedRelay;
    public final WrappedObservable unreadStream;
    public final WrappedObservable mutedStream;
    public final WrappedObservable archivedStream;
    public final DistinctObservable loadingState;
    public final DistinctObservable searchQuery;
    public final ValueSubject loadingSubject;
    public final ValueSubject searchQuerySubject;
    public final DisposableBag disposables;

    public ChatListViewModel(ChatListPresenterImpl chatManager, Logger logger) {
        this.presenter = chatManager;
        this.disposables = new DisposableBag(0);
        // Seeded with FALSE, so loadingState has a value before any load starts.
        this.loadingSubject = ValueSubject.createWithValue(Boolean.FALSE);
        this.loadingState = this.loadingSubject.r();
        this.searchQuerySubject = ValueSubject.createWithValue("");
        this.searchQuery = this.searchQuerySubject.r();
        this.chatsSource = PublishSubject.create().O(UnitValue.INSTANCE);
        this.chatsRelay = PublishSubject.create();
        this.chatsObservable = this.chatsRelay.O(UnitValue.INSTANCE);
        this.unreadRelay = PublishSubject.create();
        this.mutedRelay = PublishSubject.create();
        this.archivedRelay = PublishSubject.create();
        Observable source = this.archivedRelay.r();

        // Each relay gets its own b1_2 instance, told apart only by the integer: 1 for unread, 0
        // for muted, 2 for archived.
        SwitchObservable unreadSource = new SwitchObservable(2, this.unreadRelay, new b1_2(this, 1), false);
        this.unreadStream = new WrappedObservable(new SharedObservable(unreadSource));
        SwitchObservable mutedSource = new SwitchObservable(2, this.mutedRelay, new b1_2(this, 0), false);
        this.mutedStream = new WrappedObservable(new SharedObservable(mutedSource));

        b1_2 archivedMapper = new b1_2(this, 2);
        CachedObservable archived = source.U(archivedMapper).L();
        this.archivedStream = new WrappedObservable(archived);
        // Subscribing in the constructor keeps all three streams active until onCleared,
        // independent of any UI subscriber.
        RxDisposables.addTo(this.disposables, RxSubscribe.subscribeBy(this.archivedStream, n_2.p0, null, 6));
        RxDisposables.addTo(this.disposables, RxSubscribe.subscribeBy(this.unreadStream, n_2.q0, null, 6));
        RxDisposables.addTo(this.disposables, RxSubscribe.subscribeBy(this.mutedStream, n_2.r0, null, 6));
    }

    @Override
    public final void onCleared() {
        // Ends the three subscriptions taken in the constructor; the relays themselves stay open.
        this.disposables.clear();
    }

    static {
        "VoipApp.".concat("ChatListViewModel");
    }
}
