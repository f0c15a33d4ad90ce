package com.telvafen.myphone;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import app.session.MyPhoneConnection;
import app.session.ConnectionState;

import app.chats.data.MyPhoneState;

import com.telvafen.myphone.proto.AnonymousSessionClosed;
import com.telvafen.myphone.proto.ChatTyping;
import com.telvafen.myphone.proto.GenericMessage;
import com.telvafen.myphone.proto.NotificationChatFileProgress;
import com.telvafen.myphone.proto.NotificationChatMessageStatus;
import com.telvafen.myphone.proto.NotificationConversationRemoved;
import com.telvafen.myphone.proto.RequestChangeStatus;
import com.telvafen.myphone.proto.RequestSearchCrmContacts;
import com.telvafen.myphone.proto.ResponseAvailableProviders;
import com.telvafen.myphone.proto.ResponseConversationInfo;
import com.telvafen.myphone.proto.ResponseMyMessages;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface IMyPhoneController {
    void connect(GeneratedMessageLite request, Function1<? super GenericMessage, Unit> onSuccess, Function1<? super Throwable, Unit> onError);

    String hashPassword(String password);

    MyPhoneConnection getConnection();

    Observable<MyPhoneState> getMyPhoneStates();

    ConnectionState getCurrentConnectionState();

    MyPhoneConnection getSettings();

    Observable<NotificationChatFileProgress> getChatFileProgress();

    Observable<NotificationConversationRemoved> getRemovedConversations();

    Observable<ResponseConversationInfo> getConversationInfoEvents();

    Observable<Object> getContactChanges();

    Observable<ChatTyping> getChatTyping();

    Observable<NotificationChatMessageStatus> getChatMessageStatus();

    Observable<?> getChatTransfers();

    MyPhoneState getState();

    Observable<AnonymousSessionClosed> getAnonymousSessionClosed();

    Observable<ResponseMyMessages> getMyMessagesResponses();

    Observable<ConnectionState> getConnectionState();

    void changeStatus(RequestChangeStatus status, Function1<? super GenericMessage, Unit> onSuccess, Function1<? super Throwable, Unit> onError);

    Observable<ConnectionState> observeStatus();

    Observable<GenericMessage> observeEvents();

    /** The PBX version warning of the current login (UpToDate, Unsupported, ...), the current one first. */
    Observable<app.session.ProfileWarning> observeSystemStatus();

    Observable<MyPhoneState> observeState();

    /** The chat providers (SMS and the like) that the server last listed, the current list first. */
    Observable<ResponseAvailableProviders> getAvailableProviders();

    Single<GenericMessage> sendRequest(MessageLite request);

    Single<GenericMessage> startSession(GeneratedMessageLite reportService);

    /** Fires on every contact change event of the server. */
    default Observable<Object> contactsChanged() {
        return getContactChanges();
    }

    /** Asks the server's CRM for up to count contacts matching lookup. */
    default Single<GenericMessage> searchCrmContacts(String lookup, int count) {
        RequestSearchCrmContacts.Builder builder = RequestSearchCrmContacts.newBuilder();
        builder.copyOnWrite();
        RequestSearchCrmContacts.setInputString((RequestSearchCrmContacts) builder.instance, lookup);
        RequestSearchCrmContacts.setMaxContactCount((RequestSearchCrmContacts) builder.instance, count);
        return sendRequest(builder.build());
    }

    /** The server's conversation-info notifications (a chat changed), as the chat list follows them. */
    default Observable<ResponseConversationInfo> observeContactNotifications() {
        return getConversationInfoEvents();
    }

    /** The connection states, as the launcher's header reads them. */
    default Observable<ConnectionState> myInfoStream() {
        return observeStatus();
    }

    /** Each new MyPhoneState of the active profile. */
    default Observable<MyPhoneState> connectionStream() {
        return observeState();
    }

    /** The session's errors (a refused login, a lost session), as the launcher shows them. */
    Observable<app.session.MyPhoneError> sessionStream();

    /** The same as sendRequest, under the name the history and settings screens use. */
    default Single<GenericMessage> send(MessageLite request) {
        return sendRequest(request);
    }

    /** The connection's state now, as the older screens read it (CONNECTED while a session is up). */
    default app.phone.myphone.connection.ConnectionState connectionState() {
        return app.phone.myphone.connection.ConnectionState.of(getCurrentConnectionState());
    }

    /** The current connection state while connected (its urls, features and own extension), else null. */
    default app.session.ConnectedState getConnectedState() {
        ConnectionState state = getCurrentConnectionState();
        return state instanceof app.session.ConnectedState ? (app.session.ConnectedState) state : null;
    }

    /** The current login's session (its features through capabilities()), or null while logged out. */
    default app.session.ConnectionData session() {
        app.session.MyPhoneConnection connection = getConnection();
        return connection != null ? connection.getSession() : null;
    }

    /** The current login's session as the chat file downloads read it (its id), or null while logged out. */
    default core.app.data.session.Session getSession() {
        return core.app.data.session.Session.of(session());
    }

    /** What the connected server supports (its flags through getFlags()), or null while logged out. */
    default app.callflow.ForwardState getFeatures() {
        app.session.MyPhoneConnection connection = getConnection();
        return connection != null ? connection.getFeatures() : null;
    }

    /** The active profile's current connection (its features), or null while it is not connected. */
    default app.session.ConnectedState getActiveProfile() {
        return getConnectedState();
    }

    /**
     * The own extension's numbering data of this session, or null when the session holds none
     * (then full numbers count as in use).
     */
    default java.util.concurrent.atomic.AtomicReference<MeData> getMeData() {
        return null;
    }
}
