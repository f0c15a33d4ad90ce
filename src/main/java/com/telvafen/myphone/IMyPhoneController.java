package com.telvafen.myphone;

import com.google.protobuf.GeneratedMessageLite;


import upload.UploadTask;

import calls.PendingResult;
import calls.ConnectionStatus;

import app.agentlist.QueueErrorHandler;
import app.agentlist.QueueStatusHandler;

import viewmodel.StateStream;
import viewmodel.UpdateStream;

import app.session.MyPhoneConnection;
import app.session.ConnectionState;

import app.chats.data.MyPhoneState;

import com.telvafen.myphone.proto.RequestChangeStatus;

import io.reactivex.rxjava3.core.Observable;

import functions.Callback;

public interface IMyPhoneController {
    UploadTask login(String password, String server);

    void connect(GeneratedMessageLite request, Callback onSuccess, Callback onError);

    String hashPassword(String password);

    MyPhoneConnection getConnection();

    UpdateStream getContacts();

    ConnectionState getAudioSession();

    UpdateStream getCallHistory();

    D7.f_2 getSettings();

    StateStream getCallQueue();

    UpdateStream getParkedCalls();

    UpdateStream getVoicemails();

    StateStream getRecordings();

    UpdateStream getPresence();

    UpdateStream getLines();

    UpdateStream getExtensions();

    UpdateStream getQueues();

    MyPhoneState getState();

    UpdateStream getIncomingCalls();

    UpdateStream getOutgoingCalls();

    ConnectionStatus getConnectionState();

    void changeStatus(RequestChangeStatus status, QueueStatusHandler onSuccess, QueueErrorHandler onError);

    Observable observeStatus();

    Observable observeEvents();

    D7.f_2 findContact(String number, String name);

    D7.f_2 getLineStatus(int lineId);

    PendingResult startSession(GeneratedMessageLite reportService);
}
