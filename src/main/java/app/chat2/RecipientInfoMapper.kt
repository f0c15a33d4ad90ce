/*
 * Builds the ChatParticipantInfo for one chat recipient from its protobuf data and an optional
 * contact lookup result. The constructor fixes the recipient, its role, its external type and its
 * extra flags, and apply receives only the resolved contact. apply derives the display name, a
 * contact, an icon, a local extension and a picture in turn, and it takes the removal flags from
 * recipientEx. The service is used only for its controller.
 */
package app.chat2

import app.callflow.ImageKind
import app.chats.data.ChatParticipantInfo
import app.chats.data.ExternalType
import app.chats.data.ParticipantRole
import app.contacts2.ContactType2
import app.contacts2.ContactUtils
import app.shared.ControllerObservables
import app.util.PictureUtils
import com.telvafen.myphone.proto.ChatRecipient
import com.telvafen.myphone.proto.ChatRecipientEx
import com.telvafen.syronor.R
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.syronor.util.images.DrawableEntityLite
import java.util.Optional
import io.reactivex.rxjava3.functions.Function

class RecipientInfoMapper(
    val recipient: ChatRecipient,
    val service: ChatsService,
    val recipientKind: ParticipantRole,
    val extensionKind: ExternalType,
    val recipientEx: ChatRecipientEx,
) : Function<Optional<ImmutableContact>, ChatParticipantInfo> {

    @Suppress("detekt:ReturnCount")
    override fun apply(resolvedContact: Optional<ImmutableContact>): ChatParticipantInfo {
        // Null when the lookup found no contact; the display name falls back to the recipient
        // fields.
        val contact = resolvedContact.takeIf { it.isPresent }?.get()
        val proto = recipient
        // Each empty value hands over to the next: with an empty name and phone number and an
        // extNumber of "101", the name becomes "101".
        val displayName = contact?.displayName ?: proto.name.ifEmpty { proto.phoneNumber }.ifEmpty { proto.extNumber }

        //region Contact
        // use the resolved contact if there is one, otherwise build one from the recipient data
        val contact2: ImmutableContact = resolvedContact.takeIf { it.isPresent }?.get() ?: when (recipientKind) {
            // Local and cloud extensions get a LocalUser contact keyed by their extension number,
            // with an empty last value.
            ParticipantRole.LocalExtension, ParticipantRole.CloudExtension ->
                ContactUtils.createContact(ContactType2.LocalUser, proto.name, proto.email, proto.extNumber, "")

            // Bridged extensions also carry their bridge number into the built contact.
            ParticipantRole.BridgedExtension ->
                ContactUtils.createContact(
                    ContactType2.BridgeExtension,
                    proto.name,
                    proto.email,
                    proto.extNumber,
                    proto.bridgeNumber
                )

            else -> {
                // for other participants create a 'temporary' contact
                val primaryNumber = when (extensionKind) {
                    // This when has no else branch, so it must name every ExternalType value; SMS
                    // and WhatsApp use the phone number, the others use the extension.
                    ExternalType.Unknown -> proto.extNumber
                    ExternalType.Sms -> proto.phoneNumber
                    ExternalType.WhatsApp -> proto.phoneNumber
                    ExternalType.Facebook -> proto.extNumber
                }
                ContactUtils.createContact(ContactType2.Temporary, proto.name, proto.email, primaryNumber, "")
            }
        }
        //endregion

        //region Icon
        val icon: DrawableEntityLite = when (recipientKind) {
            ParticipantRole.LocalExtension ->
                DrawableEntity.Empty

            ParticipantRole.CloudExtension ->
                DrawableEntity.Empty

            ParticipantRole.BridgedExtension ->
                DrawableEntity.Empty

            // Only external phone numbers get a fixed drawable resource.
            ParticipantRole.ExternalPhoneNumber ->
                DrawableEntity.Resource(R.drawable.control_bridged_mini)

            // A queue's icon is found through its bridge number and turned into a controller image
            // URI.
            ParticipantRole.QueueNumber -> {
                val controller = service.controller
                val info = PictureUtils.findPicture(proto.bridgeNumber)
                val imageName = info?.let(PictureUtils::pictureName)
                val imageUrl = imageName?.let { ControllerObservables.imageUri(controller, imageName, ImageKind.Icon) }
                // If the lookup, the picture name or the URI is missing, the queue shows no icon.
                if (info != null && imageName != null && imageUrl != null) {
                    DrawableEntity.Uri(imageUrl)
                } else {
                    DrawableEntity.Empty
                }
            }

            ParticipantRole.Unknown ->
                DrawableEntity.Empty

            // Myself, outside users, web visitors and the system show no icon of their own.
            else -> DrawableEntity.Empty
        }
        //endregion

        //region Extension
        // a bridged extension takes its extension from a resolved bridge contact only
        val extension2 = if (recipientKind == ParticipantRole.BridgedExtension) {
            // Only a resolved contact of bridge-extension type supplies the extension, and
            // contact2 is that same contact here; otherwise the local extension is empty.
            if (resolvedContact.takeIf { it.isPresent }?.get()?.contactType == ContactType2.BridgeExtension) {
                contact2.extension
            } else {
                ""
            }
        } else {
            // Every other role uses the recipient's extension number as it is.
            proto.extNumber
        }
        //endregion

        //region Picture
        val controller = service.controller
        // Empty when no contact was resolved or the contact has no picture URL.
        val pictureUrl = resolvedContact.takeIf { it.isPresent }?.get()?.pictureUrl.orEmpty()
        val picture = controller.hashPassword(pictureUrl)
        //endregion

        return ChatParticipantInfo(
            id = proto.idRecipient,
            recipientKind = recipientKind,
            extensionKind = extensionKind,
            extension = proto.extNumber,
            localExtension = extension2,
            bridgeNumber = proto.bridgeNumber,
            canBeDeleted = recipientEx.canBeDeleted,
            isRemoved = recipientEx.isRemoved,
            displayName = displayName,
            gid = proto.memberGid,
            email = proto.email,
            picture = picture,
            icon = icon,
            contact = contact2
        )
    }
}
