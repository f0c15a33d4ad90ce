package app.presence

import app.dialog.ContactFieldFactory
import app.dialog.DisplayNameInfo
import com.telvafen.myphone.IMyPhoneController

/** A member's display name, initials and name parts, in the account's name order. */
internal fun ContactFieldFactory.create(firstName: String, lastName: String, company: String, isFirstLastOrder: Boolean): DisplayNameInfo =
    buildDisplayName(firstName, lastName, company, isFirstLastOrder)

/**
 * A member's picture as the picture service loads it: the server's picture name, which the
 * service turns into the download address of the connected profile.
 */
internal fun IMyPhoneController.resolveContactImage(contactImage: String): String = contactImage

/** [resolveContactImage] under the name the member mapper uses. */
internal fun IMyPhoneController.resolveImageUrl(contactImage: String): String = resolveContactImage(contactImage)

/**
 * The member flag that the presence rows keep in their voicemail place (createEntry reads it under
 * this name): whether the member has voicemail.
 */
internal val com.telvafen.myphone.proto.GroupMember.isMyExtension: Boolean get() = isVmailEnabled

/** The group lookups of a MyPhone state (its groups repository), as the selection filter reads them. */
internal val app.chats.data.MyPhoneState.extensions: app.chats.data.GroupsRepository get() = phoneClient

/** The groups the own extension belongs to, as a list. */
@Suppress("UNCHECKED_CAST")
internal val com.telvafen.myphone.proto.GroupIds.itemsList: List<com.telvafen.myphone.proto.GroupId>
    get() = items as List<com.telvafen.myphone.proto.GroupId>

/** The current system parameters of a MyPhone state (their subject, holding the latest value). */
internal fun app.chats.data.MyPhoneState.current() = systemParameters()
