/*
 * Declares UI callbacks for Android contacts, connection state, the contacts database, extensions
 * and chat parties, added to the message callbacks inherited from BasicMessageHandler; all but the
 * Android contacts callback name the PBX line involved.
 */
package com.telvafen.myphone;

import com.telvafen.myphone.MessageUtils.BasicMessageHandler;
import com.telvafen.myphone.proto.ResponseContactChanged;
import com.telvafen.syronor.util.AndroidContactInfo;
import com.telvafen.vce.Line;

import java.util.List;

public interface IMyPhoneUiNotification extends BasicMessageHandler {
    void onAndroidContactsUpdated(List<AndroidContactInfo> contacts);
    void onConnectionState(Line pbx, MyPhoneConnection.ConnectionState state);
    void onContactsDbUpdated(Line pbx, ResponseContactChanged msg);
    void onExtensionsUpdated(Line pbx);
    void onMyChatPartiesUpdated(Line pbx);
}
