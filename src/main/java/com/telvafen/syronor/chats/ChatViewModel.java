/*
 * Connects the chat screen's user actions to the chat presenters. Edit, delete, react, forward and
 * send relays each pass through switchMapSingle with a ChatViewModelSteps step, then through
 * createStream, which tags them with a request name. The constructor subscribes to all of them and
 * keeps the subscriptions in the inherited bag. Typing input drives the drafts state, the draft
 * text and a typing flag whose changes run a side effect. Edit, delete, forward and react results
 * are merged into uiState, and scroll events drive message paging.
 */
package com.telvafen.syronor.chats;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import rxops.SharedObservable;

import com.telvafen.syronor.Logger;
import com.telvafen.syronor.chats.sms.SmsHelper;
import com.telvafen.util.asserts.Asserts;

import app.util.RxDisposables;


import app.chat2.ChatDraftsService;
import app.chat2.ChatMessagesPresenter;
import app.chat2.ChatPresenter;
import app.chat2.ChatInputState;
import app.chat2.MessageStore;
import app.chat2.ReactionsPresenter;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Optional;

import app.queues.adapter.SmsPresenter;
import kb.SmsViewModel;

import app.desktop.DispatchConsumer;

import viewmodels.BaseViewModel;

import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;
import subjects.ValueSubject;

import se.EmptyItemList;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;

/**
 * Lint flags a Context held in a view model; this annotation silences that warning.
 */
@SuppressLint("StaticFieldLeak")
public final class ChatViewModel extends BaseViewModel implements SmsViewModel {

    public final ChatPresenter presenter;
    public final Logger logger;
    public final Asserts asserts;
    public final ChatDraftsService chatDraftsService;
    public final ChatInputState inputFieldHandle;
    public final Context context;
    public final MessageStore messagesState;
    public final ReactionsPresenter reactionsUseCase;
    public final ChatMessagesPresenter chatMessagesUseCase;
    public final SmsHelper smsHelper;
    public List items;
    public final MutableLiveData listUpdater;
    public final ValueSubject selectedMessage;
    public final ValueSubject typingState;
    public final PublishSubject sendRelay;
    public final Subject typingSubject;
    public final PublishSubject editRelay;
    public final PublishSubject deleteRelay;
    public final PublishSubject scrollRelay;
    public final Observable draftsState;
    public final Observable draftsStream;
    public List participants;
    public final PublishSubject reactRelay;
    public final PublishSubject forwardRelay;
    public final ValueSubject unreadCountSubject;
    public final Observable messagesSource;
    public final Observable uiState;
    public final Observable presenceState;
    public final Observable errorState;
    public final Observable inputFieldState;
    public final Disposable pagedMessages;

    public ChatViewModel(
            ChatPresenter presenter,
            Logger log,
            Asserts asserts,
            ChatDraftsService chatDraftsService,
            ChatInputState inputField,
            Context context,
            MessageStore messagesState,
            ReactionsPresenter reactionsUseCase,
            ChatMessagesPresenter chatMessagesUseCase,
            SmsPresenter smsPresenter) {
        super(asserts);
        this.presenter = presenter;
        this.logger = log;
        this.asserts = asserts;
        this.chatDraftsService = chatDraftsService;
        this.inputFieldHandle = inputField;
        this.context = context;
        this.messagesState = messagesState;
        this.reactionsUseCase = reactionsUseCase;
        this.chatMessagesUseCase = chatMessagesUseCase;
        this.smsHelper = new SmsHelper(smsPresenter);
        EmptyItemList emptyList = EmptyItemList.INSTANCE;
        this.items = emptyList;
        this.listUpdater = new MutableLiveData();
        this.selectedMessage = ValueSubject.createWithValue(Optional.empty());
        this.typingState = ValueSubject.createWithValue(new kotlin.Pair(emptyList, false));
        this.sendRelay = PublishSubject.create();
        // Serialized so that typing events pushed from more than one thread reach subscribers one
        // at a time, as RxJava requires of onNext calls.
        Subject typingInput = PublishSubject.create().toSerialized();
        this.typingSubject = typingInput;
        // hide() stops downstream code from casting back to the subject and emitting into it.
        Observable typingSource = typingInput.hide();
        this.editRelay = PublishSubject.create();
        this.deleteRelay = PublishSubject.create();
        this.reactRelay = PublishSubject.create();
        this.forwardRelay = PublishSubject.create();
        // Seeded with -1. The seed, like every later count, passes through
        // ChatViewModelEffects(this, 0) once the subscription below is made.
        this.unreadCountSubject = ValueSubject.createWithValue(-1);

        // switchMapSingle disposes a pending edit when a newer one arrives, so only the latest
        // edit's result is emitted; createStream then runs the EDIT dispatch on each result.
        Observable editEvents = new SharedObservable(createStream(
                editRelay.switchMapSingle(new ChatViewModelSteps(this, 8)),
                ChatRequestNames.EDIT));
        Observable deleteEvents = new SharedObservable(createStream(
                deleteRelay.switchMapSingle(new ChatViewModelSteps(this, 9)),
                ChatRequestNames.DELETE));
        this.scrollRelay = PublishSubject.create();
        // Shared by draftsStream and presenceState and kept connected by their subscriptions
        // below; replay(1) hands the latest drafts state to each new subscriber without running
        // step 4 again.
        this.draftsState = typingSource.switchMapSingle(new ChatViewModelSteps(this, 4))
                .replay(1).refCount();
        this.draftsStream = draftsState.map(ChatValueMappers.DRAFT_TEXT)
                .replay(1).refCount();
        this.participants = emptyList;
        Observable reactEvents = new SharedObservable(createStream(
                reactRelay.switchMapSingle(new ChatViewModelSteps(this, 3)),
                ChatRequestNames.REACT));
        Observable forwardEvents = new SharedObservable(createStream(
                forwardRelay.switchMapSingle(new ChatViewModelSteps(this, 7)),
                ChatRequestNames.FORWARD));
        // Holds only edits and deletes, so both sets of results share the EDIT_ERROR mapping in
        // uiState.
        this.messagesSource = Observable.merge(
            editEvents, deleteEvents
        );
        this.uiState = new SharedObservable(Observable.merge(
            messagesSource.map(ChatValueMappers.EDIT_ERROR), forwardEvents.map(ChatValueMappers.FORWARD_ERROR), reactEvents.map(ChatValueMappers.REACT_ERROR)
        ));
        // distinctUntilChanged() drops consecutive equal values before the side effect runs.
        this.presenceState = draftsState.map(ChatValueMappers.IS_TYPING)
                .distinctUntilChanged()
                .doOnNext(new ChatViewModelEffects(this, 1))
                .replay(1).refCount();
        // Carries the results of send requests through step 10, tagged SEND.
        this.errorState = new SharedObservable(createStream(
                sendRelay.switchMapSingle(new ChatViewModelSteps(this, 10)),
                ChatRequestNames.SEND));
        this.inputFieldState = inputField.stateChanges;

        // switchMap drops the page load of an earlier scroll event once a newer one arrives; the
        // Disposable from subscribeSafely is held in pagedMessages.
        this.pagedMessages = BaseViewModel.subscribeSafely(
                this,
                scrollRelay.switchMap(new ChatViewModelSteps(this, 6)),
                0, 3
        );
        // Every action stream is subscribed here, so relays are processed even while no screen
        // observes them, and these subscriptions last as long as the inherited bag.
        RxDisposables.addTo(disposables, editEvents.subscribe());
        RxDisposables.addTo(disposables, deleteEvents.subscribe());
        RxDisposables.addTo(disposables, forwardEvents.subscribe());
        RxDisposables.addTo(disposables, reactEvents.subscribe());
        RxDisposables.addTo(disposables, presenceState.subscribe());
        RxDisposables.addTo(disposables, draftsStream.subscribe());
        RxDisposables.addTo(disposables, errorState.subscribe());
        // typingSource is a hot subject, so these two subscriptions and draftsState each get their
        // own copy of every typing event. Each switch step drops its previous inner work when a
        // new event arrives.
        RxDisposables.addTo(disposables,
                typingSource.switchMapSingle(
                        new ChatViewModelSteps(this, 0)).subscribe()
        );
        RxDisposables.addTo(disposables,
                typingSource.switchMapCompletable((Function) new ChatViewModelSteps(this, 1))
                .subscribe()
        );
        RxDisposables.addTo(disposables, unreadCountSubject.doOnNext(new ChatViewModelEffects(this, 0)).subscribe());
        // Each input-field action runs step 2 as a side effect; the stream's values are otherwise
        // ignored.
        RxDisposables.addTo(disposables, inputField.actions.doOnNext(new ChatViewModelSteps(this, 2))
                .subscribe());
    }

    @Override
    public final Observable smsRequests() {
        return smsHelper.smsRequests();
    }

    @Override
    public final void requestSms(String number, String name) {
        smsHelper.requestSms(number, name);
    }

    /**
     * Attaches a DispatchConsumer for kind, which runs on each value before subscribers see it.
     * The result is cold, so each subscriber to it subscribes to source again.
     */
    public final Observable createStream(
        Observable source,
        ChatRequestNames kind
    ) {
        return source
            .doOnNext(new DispatchConsumer(this, kind));
    }
}
