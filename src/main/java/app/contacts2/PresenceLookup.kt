package app.contacts2

import app.chats.data.MyPhoneState
import com.telvafen.myphone.proto.GroupMember
import io.reactivex.rxjava3.core.Single
import java.util.Optional

/**
 * The group member (the presence) of a contact's extension, looked up by its extension number and,
 * for an extension of a bridged system, its bridge number; empty when the phone system lists no
 * such member. The lookup runs on the groups' single scheduler, where the member lists change.
 */
fun MyPhoneState.findContact(extensionNumber: String, bridgeNumber: String): Single<Optional<GroupMember>> =
    Single.fromCallable { Optional.ofNullable(phoneClient.findDevice3cx(extensionNumber, bridgeNumber)) }
        .subscribeOn(phoneClient.schedulerProvider.single2())
