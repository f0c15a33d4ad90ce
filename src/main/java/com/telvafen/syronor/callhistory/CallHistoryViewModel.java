/*
 * Builds the call history screen's state from profile changes, manual refreshes and the search
 * query, and keeps those streams subscribed until the view model is cleared. Profile changes and
 * refresh() signals are merged, timed over 100 ms on the UI scheduler and switch-mapped. Each
 * result is combined with the latest query and mapped into a view state that late subscribers get
 * replayed. A second stream follows the presenter's history source and also re-emits on every
 * refresh.
 */
package com.telvafen.syronor.callhistory;

import io.reactivex.rxjava3.subjects.PublishSubject;

import androidx.lifecycle.ViewModel;

import app.desktop.LogLevel;
import cb.a1_2;
import cb.j2_2;

import ce.CachedObservable;
import ce.DistinctObservable;
import ce.FilterObservable;
import ce.MapObservable;
import ce.TimedObservable;
import ce.WrappedObservable;

import com.telvafen.syronor.Logger;
import com.telvafen.syronor.ProfileRegistry;
import com.telvafen.syronor.SchedulerProvider;
import com.telvafen.widget.SearchLayoutView;

import eb.CallHistoryViewState;
import eb.a0_2;
import eb.b0_2;
import eb.e0_2;
import eb.y_2;

import extensions.RxCombine;
import app.util.RxDisposables;
import extensions.RxOperators;
import app.shared.RxSubscribe;

import gb.ChatService;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.queues.adapter.SmsPresenter;
import kb.SmsViewModel;

import disposables.DisposableBag;

import se.EmptyItemList;

import zc.s_2;

public final class CallHistoryViewModel extends ViewModel implements SmsViewModel {

    /**
     * The simple class name follows the prefix; refresh() logs under this tag.
     */
    public static final String LOG_TAG = "VoipApp." + CallHistoryViewModel.class.getSimpleName();

    public final eb.CallHistoryPresenter presenter;
    public final ChatService chatService;
    public final gc.PresenceService presenceService;
    public final SchedulerProvider schedulers;
    public final ProfileRegistry profileRegistry;
    public final Logger logger;
    public final com.telvafen.syronor.chats.sms.SmsHelper smsHelper;

    public final DisposableBag disposables;

    public final int pageLimit;

    public int pendingRefreshCount;

    public final ArrayList pendingItems;

    public boolean isLoading;

    public final subjects.ValueSubject searchQuerySubject;

    public final PublishSubject searchInput;

    public final PublishSubject refreshTrigger;

    public final MapObservable callHistoryState;
    public final WrappedObservable callHistoryItems;
    public final WrappedObservable viewState;

    public CallHistoryViewModel(
        eb.CallHistoryPresenter presenter,
        ChatService chatService,
        SmsPresenter smsPresenter,
        gc.PresenceService presenceService,
        SchedulerProvider schedulers,
        ProfileRegistry profileRegistry,
        Logger logger,
        int pageLimit
    ) {
        this.presenter = presenter;
        this.chatService = chatService;
        this.presenceService = presenceService;
        this.schedulers = schedulers;
        this.profileRegistry = profileRegistry;
        this.logger = logger;
        this.pageLimit = pageLimit;
        this.smsHelper = new com.telvafen.syronor.chats.sms.SmsHelper(smsPresenter);
        this.disposables = new DisposableBag(0);
        this.pendingItems = new ArrayList<>();

        // Seeded so that combineLatest in viewState has a query to pair with the first list before
        // the user types anything.
        searchQuerySubject = subjects.ValueSubject.createWithValue("");
        searchInput = PublishSubject.create();
        // One subject, held both as refreshTrigger and as the local trigger, feeds the paging
        // stream and the history items stream, so a single refresh() reaches both.
        PublishSubject trigger = PublishSubject.create();
        refreshTrigger = trigger;
        // distinctUntilChanged drops a query equal to the previous one before it is combined with
        // raw search input.
        DistinctObservable searchChanges = RxCombine.combine(
            searchInput,
            searchQuerySubject.distinctUntilChanged()
        );

        callHistoryState = new MapObservable(
            new FilterObservable(searchChanges, a1_2.D0, 0),
            j2_2.s0,
            2
        );

        // Profile changes and refresh requests, timed over 100 ms on the UI scheduler.
        Observable pagingListProvider = new TimedObservable(
            Observable.merge(
                new MapObservable(profileRegistry.profileChanges(), e0_2.Q, 2),
                new MapObservable(trigger, e0_2.R, 2)
            ),
            100L,
            TimeUnit.MILLISECONDS,
            pd.UiSchedulers.main(),
            1
        ).w(new a0_2(this, 0))
            .switchMap(new b0_2(this, 3))
            .v(new a0_2(this, 2));

        // Merges the presenter's history items, after unwrap, a filter and two maps, with a mapped
        // refresh signal. The cast means the presenter passed in must be a
        // CallHistoryPresenterImpl, or construction fails with a ClassCastException.
        CachedObservable defaultLookupHistoryItemsProvider =
            new CachedObservable(Observable.merge(
                new MapObservable(
                    new MapObservable(
                        new FilterObservable(
                            RxOperators.unwrap(
                                ((CallHistoryPresenterImpl) presenter)
                                    .historySource
                                    .items()
                                    .switchMap(j2_2.k0)
                            ),
                            a1_2.C0,
                            0
                        ),
                        j2_2.l0,
                        2
                    ),
                    j2_2.q0,
                    2
                ),
                new MapObservable(trigger, j2_2.r0, 2)
            )
                )
        ;

        this.callHistoryItems = new WrappedObservable(
            defaultLookupHistoryItemsProvider
        );

        // combineLatest emits only once both the paged list and the query have a value, then again
        // whenever either changes. replay(1).refCount() shares one upstream and hands the newest
        // state to a late subscriber.
        this.viewState = new WrappedObservable(
            new MapObservable(
                Observable.combineLatest(
                    pagingListProvider,
                    searchQuerySubject,
                    s_2.y0
                ),
                j2_2.p0,
                2
            )
                .replay(1).refCount()
        );

        // Subscribing here keeps the state pipeline running for the model's whole life, whether or
        // not a screen observes it; onCleared ends it by clearing the bag.
        RxDisposables.addTo(disposables, RxSubscribe.subscribeBy(viewState, new y_2(this, 0), null, 6));
        RxDisposables.addTo(disposables, callHistoryItems.P());
    }

    @Override
    public final void onCleared() {
        // The helper keeps its subscriptions in its own bag, so they are disposed separately from
        // this model's.
        smsHelper.disposables.dispose();
        disposables.clear();
    }

    public final void refresh() {
        LogLevel level = LogLevel.Info;
        // The message is written only when the logger's level orders at or below Info; a stricter
        // level skips it.
        if (logger.level.compareTo(level) <= 0) {
            logger.sink.write(level, LOG_TAG, "triggered a refresh");
        }
        // Reaches the paging stream after its 100 ms timed stage, and reaches the history items
        // stream through its map.
        refreshTrigger.onNext(re.UnitValue.INSTANCE);
    }

    @Override
    public final void requestSms(String number, String name) {
        smsHelper.requestSms(number, name);
    }

    @Override
    public final Observable smsRequests() {
        return smsHelper.smsRequests();
    }

    /**
     * Shared static states with an empty list and both flags false; one shows the no-profile
     * message, the other shows progress.
     */
    public static final CallHistoryViewState noProfileState =
        new CallHistoryViewState(
            EmptyItemList.INSTANCE,
            SearchLayoutView.ViewMode.NoProfileMessage,
            false,
            false
        );

    public static final CallHistoryViewState progressState =
        new CallHistoryViewState(
            EmptyItemList.INSTANCE,
            SearchLayoutView.ViewMode.Progress,
            false,
            false
        );
}
