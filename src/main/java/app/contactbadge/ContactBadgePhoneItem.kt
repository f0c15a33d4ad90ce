/*
 * Phone row data; the unprefixed number is the one sent to chat.
 */
package app.contactbadge

import app.contacts2.CommunicationType

data class ContactBadgePhoneItem(
    val phoneNumber: String,
    val phoneNumberWithoutBridgePrefix: String,
    val communicationType: CommunicationType
)
