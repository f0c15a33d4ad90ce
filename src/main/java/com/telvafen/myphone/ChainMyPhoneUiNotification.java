/*
 * Fans each UI notification out to every registered listener. Listeners are called in the order
 * they were added, each with the same arguments. The list accepts the same listener more than
 * once, and such a listener then gets each call once per registration; hasListener lets callers
 * check first. Because the loops use the list's for-each iterator, adding or removing a listener
 * from inside a callback throws ConcurrentModificationException. A listener that throws also stops
 * the listeners after it from being called.
 */
package com.telvafen.myphone;

import com.telvafen.myphone.proto.ChatTyping;
import com.telvafen.myphone.proto.Conferences;
import com.telvafen.myphone.proto.Groups;
import com.telvafen.myphone.proto.MyExtensionInfo;
import com.telvafen.myphone.proto.NotificationChatFileProgress;
import com.telvafen.myphone.proto.Queues;
import com.telvafen.myphone.proto.ResponseMyMessages;
import com.telvafen.myphone.proto.ResponseContactChanged;
import com.telvafen.myphone.proto.ResponseSystemParameters;
import com.telvafen.myphone.proto.ResponseUnreadMessagesCount;
import com.telvafen.syronor.util.AndroidContactInfo;
import com.telvafen.vce.Line;

import java.util.ArrayList;
import java.util.List;

/**
 * Transfers Ui notifications to some number of IMyPhoneUiNotification implementations.
 */
class ChainMyPhoneUiNotification implements IMyPhoneUiNotification {
    /**
     * Kept in registration order, and duplicates are allowed.
     */
    private ArrayList<IMyPhoneUiNotification> m_listeners = new ArrayList<>();

    /**
     * Does no duplicate check; callers use hasListener to avoid a double registration.
     */
    public void addListener(IMyPhoneUiNotification listener) {
        m_listeners.add(listener);
    }

    /**
     * Matches by equals, so it works the same way removeListener does.
     */
    public boolean hasListener(IMyPhoneUiNotification listener) {
        return m_listeners.contains(listener);
    }

    @Override
    public void onActiveConferences(Line pbx, Conferences msg) {
        for  (IMyPhoneUiNotification listener: m_listeners) {
            listener.onActiveConferences(pbx, msg);
        }
    }

    @Override
    public void onAndroidContactsUpdated(List<AndroidContactInfo> contacts) {
        for  (IMyPhoneUiNotification listener: m_listeners) {
            listener.onAndroidContactsUpdated(contacts);
        }
    }

    @Override
    public void onChatTyping(Line pbx, ChatTyping msg) {
        for  (IMyPhoneUiNotification listener: m_listeners) {
            listener.onChatTyping(pbx, msg);
        }
    }

    @Override
    public void onConnectionState(Line pbx, MyPhoneConnection.ConnectionState state) {
        for  (IMyPhoneUiNotification listener: m_listeners) {
            listener.onConnectionState(pbx, state);
        }
    }

    @Override
    public void onContactsDbUpdated(Line pbx, ResponseContactChanged msg) {
        for  (IMyPhoneUiNotification listener: m_listeners) {
            listener.onContactsDbUpdated(pbx, msg);
        }
    }

    @Override
    public void onExtensionsUpdated(Line pbx) {
        for  (IMyPhoneUiNotification listener: m_listeners) {
            listener.onExtensionsUpdated(pbx);
        }
    }

    @Override
    public void onFileProgress(Line pbx, NotificationChatFileProgress msg) {
        for  (IMyPhoneUiNotification listener: m_listeners) {
            listener.onFileProgress(pbx, msg);
        }
    }

    @Override
    public void onGroupsInfo(Line pbx, Groups msg) {
        for  (IMyPhoneUiNotification listener: m_listeners) {
            listener.onGroupsInfo(pbx, msg);
        }
    }

    @Override
    public void onMyChatMessages(Line pbx, ResponseMyMessages msg, boolean forModem) {
        for  (IMyPhoneUiNotification listener: m_listeners) {
            listener.onMyChatMessages(pbx, msg, forModem);
        }
    }

    @Override
    public void onMyChatPartiesUpdated(Line pbx) {
        for  (IMyPhoneUiNotification listener: m_listeners) {
            listener.onMyChatPartiesUpdated(pbx);
        }
    }

    @Override
    public void onMyInfo(Line pbx, MyExtensionInfo msg) {
        for  (IMyPhoneUiNotification listener: m_listeners) {
            listener.onMyInfo(pbx, msg);
        }
    }

    @Override
    public void onQueuesInfo(Line pbx, Queues msg) {
        for  (IMyPhoneUiNotification listener: m_listeners) {
            listener.onQueuesInfo(pbx, msg);
        }
    }

    @Override
    public void onSystemParameters(Line pbx, ResponseSystemParameters msg) {
        for  (IMyPhoneUiNotification listener: m_listeners) {
            listener.onSystemParameters(pbx, msg);
        }
    }

    @Override
    public void onUnreadChatParties(Line pbx, ResponseUnreadMessagesCount msg) {
        for  (IMyPhoneUiNotification listener: m_listeners) {
            listener.onUnreadChatParties(pbx, msg);
        }
    }

    /**
     * Removes only the first equal entry, so a listener added twice still gets calls once after
     * one removal.
     */
    public void removeListener(IMyPhoneUiNotification listener) {
        m_listeners.remove(listener);
    }
}
