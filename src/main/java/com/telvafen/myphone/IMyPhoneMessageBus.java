package com.telvafen.myphone;

import app.core.myphone.CallEvent;
import app.core.myphone.chat.ChatMessage;

import q.a.l;
import com.telvafen.myphone.proto.ChatTyping;
import com.telvafen.myphone.proto.Conferences;
import com.telvafen.myphone.proto.Groups;
import com.telvafen.myphone.proto.NotificationChatFileProgress;
import com.telvafen.myphone.proto.ResponseContactChanged;
import com.telvafen.myphone.proto.ResponseSystemParameters;
import com.telvafen.myphone.proto.ResponseUnreadMessagesCount;

/**
 * Each getter exposes one notification stream; callers subscribe to it and must dispose the
 * subscription themselves.
 */
public interface IMyPhoneMessageBus {
    l<Conferences> getConferences();

    l<Groups> getGroups();

    l<ResponseContactChanged> getPhonebookChanged();

    l<ResponseSystemParameters> getSystemParameters();

    l<CallEvent> getCallEvents();

    l<ChatMessage> getChatMessages();

    l<Boolean> getRegistrationState();

    l<ResponseUnreadMessagesCount> getUnreadMessagesCount();

    l<NotificationChatFileProgress> getChatFileProgress();

    l<ChatTyping> getChatTyping();

    /** Each later change of the connection's state (the current one comes from IMyPhoneController.connectionState). */
    l<app.phone.myphone.connection.ConnectionState> connectionStateStream();
}
