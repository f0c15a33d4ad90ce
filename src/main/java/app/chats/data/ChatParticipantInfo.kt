/*
 * Holds one chat participant as an immutable record: identity, role and external type, three
 * numbers, removal flags, display name, group id, email, image, provider icon and the full
 * contact. The companion's invoke takes the same fourteen values in the same order under other
 * parameter names. Each argument lands in the field at its position, so callers using either
 * naming build identical records.
 */
package app.chats.data

import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.util.images.DrawableEntityLite

/**
 * As a data class, equality, hashCode and copy cover all fourteen fields, including contact and
 * providerIcon.
 */
data class ChatParticipantInfo(
    val id: Int,
    val type: ParticipantRole,
    val externalType: ExternalType,
    val extNumber: String,
    val fullNumber: String,
    val bridgeNumber: String,
    val canBeRemoved: Boolean,
    val isRemoved: Boolean,
    val name: String,
    val memberGid: String,
    val email: String,
    val contactImage: String,
    val providerIcon: DrawableEntityLite,
    val contact: ImmutableContact,
) {
    companion object {
        /** The same record under the names that RecipientInfoMapper gives its parts. */
        operator fun invoke(
            id: Int,
            recipientKind: ParticipantRole,
            extensionKind: ExternalType,
            extension: String,
            localExtension: String,
            bridgeNumber: String,
            canBeDeleted: Boolean,
            isRemoved: Boolean,
            displayName: String,
            gid: String,
            email: String,
            picture: String,
            icon: DrawableEntityLite,
            contact: ImmutableContact,
        ): ChatParticipantInfo = ChatParticipantInfo(
            id, recipientKind, extensionKind, extension, localExtension, bridgeNumber, canBeDeleted,
            isRemoved, displayName, gid, email, picture, icon, contact
        )
    }
}
