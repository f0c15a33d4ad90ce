package com.telvafen.myphone;

import app.core.myphone.CallEvent;
import app.core.myphone.chat.ChatMessage;

import q.a.l;

/**
 * Each getter exposes one notification stream; callers subscribe to it and must dispose the
 * subscription themselves.
 */
public interface IMyPhoneMessageBus {
    l<Notifications$Conferences> getConferences();

    l<Notifications$Groups> getGroups();

    l<Notifications$ResponsePhonebookChanged> getPhonebookChanged();

    l<Notifications$ResponseSystemParameters> getSystemParameters();

    l<CallEvent> getCallEvents();

    l<ChatMessage> getChatMessages();

    l<Boolean> getRegistrationState();

    l<Notifications$ResponseUnreadMessagesCount> getUnreadMessagesCount();

    l<Notifications$NotificationChatFileProgress> getChatFileProgress();

    l<Notifications$ChatTyping> getChatTyping();
}
