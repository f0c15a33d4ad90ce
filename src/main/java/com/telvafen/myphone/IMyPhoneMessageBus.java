/*
 * Hands the client's server streams to subscribers as RxJava 2 Observables, although the
 * controller behind them produces RxJava 3 streams. of(controller) returns a ControllerBus, and
 * each of its getters builds a stream on demand. Five getters filter the controller's event stream
 * by message id and read the matching payload. The others pass controller streams through, derive
 * values from the connection state, or emit nothing. Every result is wrapped in Stream, which
 * relays the RxJava 3 signals to the RxJava 2 observer, and each subscription subscribes to the
 * RxJava 3 chain again.
 */
package com.telvafen.myphone;

import core.phone.call.CallEvent;
import com.telvafen.myphone.proto.ChatMessage;

import io.reactivex.Observable;
import com.telvafen.myphone.proto.ChatTyping;
import com.telvafen.myphone.proto.Conferences;
import com.telvafen.myphone.proto.Groups;
import com.telvafen.myphone.proto.NotificationChatFileProgress;
import com.telvafen.myphone.proto.ResponseContactChanged;
import com.telvafen.myphone.proto.ResponseSystemParameters;
import com.telvafen.myphone.proto.ResponseUnreadMessagesCount;

public interface IMyPhoneMessageBus {
    Observable<Conferences> getConferences();

    Observable<Groups> getGroups();

    Observable<ResponseContactChanged> getPhonebookChanged();

    Observable<ResponseSystemParameters> getSystemParameters();

    Observable<CallEvent> getCallEvents();

    Observable<ChatMessage> getChatMessages();

    Observable<Boolean> getRegistrationState();

    Observable<ResponseUnreadMessagesCount> getUnreadMessagesCount();

    Observable<NotificationChatFileProgress> getChatFileProgress();

    Observable<ChatTyping> getChatTyping();

    /** Each later change of the connection's state (the current one comes from IMyPhoneController.connectionState). */
    Observable<app.phone.myphone.connection.ConnectionState> connectionStateStream();

    /** The bus of the current server connection: each stream follows the controller's server events. */
    static IMyPhoneMessageBus of(IMyPhoneController controller) {
        return new ControllerBus(controller);
    }

    /** The streams of one controller, each picked from its server events by the event's message id. */
    final class ControllerBus implements IMyPhoneMessageBus {
        private final IMyPhoneController controller;

        ControllerBus(IMyPhoneController controller) {
            this.controller = controller;
        }

        /**
         * Keeps only the controller events whose message id equals messageId. Each caller below
         * pairs one id with the payload getter it reads, so an event with another id never reaches
         * that getter.
         */
        private io.reactivex.rxjava3.core.Observable<com.telvafen.myphone.proto.GenericMessage> events(int messageId) {
            return controller.observeEvents().filter(m -> m.getMessageId() == messageId);
        }

        /**
         * Each id-based getter has the same shape: an id filter, a payload map, then Stream.of,
         * which hands the RxJava 3 chain out as an RxJava 2 Observable.
         */
        @Override public Observable<Conferences> getConferences() { return Stream.of(events(219).map(m -> m.getActiveConferences())); }

        @Override public Observable<Groups> getGroups() { return Stream.of(events(208).map(m -> m.getGroupsInfo())); }

        @Override public Observable<ResponseContactChanged> getPhonebookChanged() { return Stream.of(events(217).map(m -> m.getContactChangedEvent())); }

        @Override public Observable<ResponseSystemParameters> getSystemParameters() { return Stream.of(events(210).map(m -> m.getSystemParameters())); }

        /** The controller carries no call events (the telephony layer does): none come through here. */
        @Override public Observable<CallEvent> getCallEvents() { return Stream.of(io.reactivex.rxjava3.core.Observable.never()); }

        /**
         * One messages response can carry many messages. flatMapIterable emits them one by one in
         * list order, and a response with an empty list emits nothing.
         */
        @Override public Observable<ChatMessage> getChatMessages() {
            return Stream.of(controller.getMyMessagesResponses().flatMapIterable(m -> m.getMessagesList()));
        }

        /** True while the session is connected to the server. */
        @Override public Observable<Boolean> getRegistrationState() {
            // distinctUntilChanged drops repeated answers. Example: connected, connected,
            // disconnected gives true, false.
            io.reactivex.rxjava3.core.Observable<Boolean> connected = controller.getConnectionState().map(s -> s instanceof app.session.ConnectedState);
            return Stream.of(connected.distinctUntilChanged());
        }

        @Override public Observable<ResponseUnreadMessagesCount> getUnreadMessagesCount() { return Stream.of(events(229).map(m -> m.getUnreadMessagesCount())); }

        @Override public Observable<NotificationChatFileProgress> getChatFileProgress() { return Stream.of(controller.getChatFileProgress()); }

        @Override public Observable<ChatTyping> getChatTyping() { return Stream.of(controller.getChatTyping()); }

        @Override public Observable<app.phone.myphone.connection.ConnectionState> connectionStateStream() {
            // Drops consecutive equal states, then skips the first remaining one. Example: A, A,
            // B, A becomes A, B, A after distinctUntilChanged, and B, A after skip(1).
            return Stream.of(controller.getConnectionState().map(app.phone.myphone.connection.ConnectionState::of).distinctUntilChanged().skip(1));
        }
    }

    /** An RxJava 3 stream handed out as the older generation's RxJava 2 Observable. */
    final class Stream<T> extends Observable<T> {
        /**
         * Typed ? extends T, so a stream of a subtype can be handed out as Observable<T>.
         */
        private final io.reactivex.rxjava3.core.Observable<? extends T> source;

        private Stream(io.reactivex.rxjava3.core.Observable<? extends T> source) {
            this.source = source;
        }

        static <T> Observable<T> of(io.reactivex.rxjava3.core.Observable<? extends T> source) {
            return new Stream<>(source);
        }

        @Override
        protected void subscribeActual(io.reactivex.Observer<? super T> observer) {
            // Every RxJava 2 subscription subscribes to the source anew and relays each onNext,
            // onError and onComplete unchanged.
            source.subscribe(new io.reactivex.rxjava3.core.Observer<T>() {
                @Override public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
                    // Disposing the handle the RxJava 2 observer receives disposes the RxJava 3
                    // subscription, so unsubscribing downstream also stops upstream.
                    observer.onSubscribe(io.reactivex.disposables.Disposables.fromAction(d::dispose));
                }

                @Override public void onNext(T t) { observer.onNext(t); }

                @Override public void onError(Throwable e) { observer.onError(e); }

                @Override public void onComplete() { observer.onComplete(); }
            });
        }
    }
}
