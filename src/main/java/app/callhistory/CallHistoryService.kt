/*
 * Builds display rows and quality summaries for call history. buildEntry turns one call's raw
 * fields, plus an optional matched contact, into a CallHistoryItem. It formats the date and
 * duration, copies contact fields only where the contact's type allows, and derives flags such as
 * whether the number can be called or is short. buildQualityReport turns the first quality report
 * of a response into two localized strings. CallHistoryActions also uses the controller to send
 * history and quality requests.
 */
package app.callhistory

import app.callflow.TimeUtils
import app.contacts2.PhoneContactsLookup
import app.contacts2.ContactType2
import app.contacts2.ContactsService
import app.dialog.ContactFieldFactory
import app.dialog.NameInfo
import app.blocklist.NumberType
import app.call2.PhoneNumberNormalizer
import app.call2.PhoneNumberValidator
import android.content.Context
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.DateTime
import com.telvafen.myphone.proto.QualityReport
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.subjects.PublishSubject
import java.time.Duration
import java.util.Optional

class CallHistoryService(
    val context: Context,
    val controller: IMyPhoneController,
    val contactsService: ContactsService,
    val androidContactsService: PhoneContactsLookup,
    val phoneNumberChecker: PhoneNumberValidator,
    val schedulers: SchedulerProvider,
    val log: Logger
) : CallHistoryMarker {

    val updateSubject = PublishSubject.create<Any>()

    /**
     * Same subject as updateSubject, exposed under a second name.
     */
    val updateStream = updateSubject

    companion object {
        @JvmField
        val SERVICE_NAME: String = "VoipApp.".plus("CallHistoryService")

        @JvmStatic
        fun buildEntry(
                service: CallHistoryService,
                id: Int,
                type: CallHistoryType,
                date: DateTime,
                connectTime: DateTime?,
                finishTime: DateTime?,
                nameInfo: NameInfo,
                contactOpt: Optional<ImmutableContact>,
                number: String,
                numberType: NumberType?,
                callType: String,
                phoneNumber: String,
                qualitySummary: QualitySummary?,
                isQueueCall: Boolean,
                callStatus: CallHistoryStatus?
        ): CallHistoryItem {
            val dateZ = TimeUtils.dateTimeToZoned(date)
            val dateStr = TimeUtils.formatDateTimeMedium(dateZ)
            // Duration needs both timestamps; a call missing either one gets null. Negative spans
            // are clamped to zero. For example, connect 10:00:00 and finish 10:01:30 give 90
            // seconds, while a finish before connect gives 0.
            val durationStr = if (connectTime != null && finishTime != null) {
                val connected = TimeUtils.dateTimeToZoned(connectTime)
                val finished = TimeUtils.dateTimeToZoned(finishTime)
                val seconds = maxOf(0L, Duration.between(connected, finished).getSeconds())
                ContactFieldFactory.formatDuration(service.context, seconds)
            } else {
                null
            }
            val contact = contactOpt.orElse(null)
            var thumbnailHash: String
            var contactInitials: String
            var email: String
            var extension: String
            var bridgeNumber: String
            var firstNumber: String
            var chatAddress: String
            var voicemailExtension: String
            // Without a contact, every contact-derived field is blank. Extension, bridge number
            // and first phone are filled only when the contact type is available. The first phone
            // stays blank for the user's own extension.
            if (contact != null) {
                thumbnailHash = service.controller.hashPassword(contact.thumbnailUri)
                contactInitials = contact.initials
                email = contact.mainEmail
                if (contact.contactType.isAvailable()) {
                    extension = contact.extensionWithoutPrefix
                    bridgeNumber = contact.bridgeNumber
                    firstNumber = if (!contact.isMyExtension) {
                        contact.regularPhones.firstOrNull()
                            ?.value ?: ""
                    } else {
                        ""
                    }
                } else {
                    extension = ""
                    bridgeNumber = ""
                    firstNumber = ""
                }
                // Chat address is set only for a contact that is not the own extension and whose
                // number type is not available.
                chatAddress = if (!contact.isMyExtension && !contact.numberType.isAvailable()) {
                    contact.chatAddress
                } else {
                    ""
                }
                voicemailExtension = if (contact.isVoicemailEnabled) {
                    contact.extensionWithoutPrefix
                } else {
                    ""
                }
            } else {
                thumbnailHash = ""
                contactInitials = ""
                email = ""
                extension = ""
                bridgeNumber = ""
                firstNumber = ""
                chatAddress = ""
                voicemailExtension = ""
            }

            // Own extensions are treated like unknown numbers
            var availableExtension: ImmutableContact? = contactOpt.orElse(null)
            // Starts as the raw number. A contact with an available type replaces it with
            // firstNumber, one whose number type is available blanks it, and any other contact
            // keeps the number.
            var availableExtensionStr: String = number
            if (availableExtension != null && availableExtension.isMyExtension) {
                availableExtension = null
            }
            if (availableExtension != null) {
                if (availableExtension.contactType.isAvailable()) {
                    availableExtensionStr = firstNumber
                } else if (availableExtension.numberType.isAvailable()) {
                    availableExtensionStr = ""
                }
            } else {
                // The digit count skips a leading "00" after trimming, so "00" followed by three
                // digits is counted as three.
                val normalizedInternalCall = number.trim()
                val digits = if (normalizedInternalCall.startsWith("00")) {
                    PhoneNumberNormalizer.digitsOnly(normalizedInternalCall.substring(2))
                } else {
                    PhoneNumberNormalizer.digitsOnly(normalizedInternalCall)
                }
                // Numbers with fewer than four digits get an empty value
                availableExtensionStr = number.takeIf { digits.length >= 4 } ?: ""
            }
            // A null numberType is not external, so such calls skip validation and count as
            // callable.
            val isExternal = numberType == NumberType.ExternalLine || numberType == NumberType.None
            // An empty number strips to empty and gives false. An external number is callable only
            // if it matches validNumberRegex after invalid characters are removed.
            val canCall = if (isExternal || number.length <= 0) {
                val stripped = service.phoneNumberChecker.normalizer.invalidCharsRegex.replace(number, "")
                stripped.isNotEmpty() && PhoneNumberValidator.validNumberRegex.matches(stripped)
            } else {
                true
            }
            val isNewContact = canCall && !contactOpt.isPresent()
            val contactExtension = contactOpt.orElse(null)
            // A bridge extension contact whose extension equals the number is never marked short,
            // even on an external line.
            val isContactExtensionOnly = contactExtension != null &&
                    contactExtension.contactType == ContactType2.BridgeExtension
                    && number == contactExtension.extension
            val isShort = isExternal && !isContactExtensionOnly && PhoneNumberValidator.isShortNumber(4, number)
            val isSpecialMenu = numberType == NumberType.SpecialMenu
            // True for any non-empty number, whether or not a contact matched.
            val isContactExist = number.length > 0
            return CallHistoryItem(
                    id, number, callType, extension, bridgeNumber, type, dateStr, durationStr, nameInfo.name, nameInfo.firstName,
                    nameInfo.lastName, contactInitials, thumbnailHash, phoneNumber, firstNumber, email,
                    chatAddress, availableExtensionStr, voicemailExtension, isSpecialMenu, canCall, isContactExist, isNewContact, isShort,
                    qualitySummary, isQueueCall, callStatus
            )
        }

        @JvmStatic
        fun loadTitle(service: CallHistoryService, resId: Int): NameInfo {
            return NameInfo(service.context.getString(resId))
        }
    }

    /**
     * Only the first report is used, and an empty list yields null, which getQualityLevel wraps in
     * Optional. An ordinal beyond 10 throws NoWhenBranchMatchedException.
     */
    fun buildQualityReport(reports: List<QualityReport>): QualitySummary? {
        val report = reports.firstOrNull()
        if (report != null) {
            val value = report.quality
            val firstPartyNumber = report.firstParty.number
            val secondPartyNumber = report.secondParty.number
            // Ordinals 2 to 4 format the first party's number, 5 to 7 the second party's, 8 to 10
            // both, and 0 and 1 neither.
            val summary = when (value.ordinal) {
                0 -> context.getString(2132018362)
                1 -> context.getString(2132018354)
                2 -> context.getString(2132018360, firstPartyNumber)
                3 -> context.getString(2132018355, firstPartyNumber)
                4 -> context.getString(2132018359, firstPartyNumber)
                5 -> context.getString(2132018360, secondPartyNumber)
                6 -> context.getString(2132018355, secondPartyNumber)
                7 -> context.getString(2132018359, secondPartyNumber)
                8 -> context.getString(2132018361, firstPartyNumber, secondPartyNumber)
                9 -> context.getString(2132018356, firstPartyNumber, secondPartyNumber)
                10 -> context.getString(2132018357, firstPartyNumber, secondPartyNumber)
                else -> throw NoWhenBranchMatchedException()
            }
            val scoreNumber = report.score
            // Score buckets are upper-inclusive and checked in order. For example, 3.6 passes the
            // 0.1, 3.1 and 3.5 limits and lands in the 3.8 bucket; anything above 4.2 takes the
            // last one.
            val score = context.getString(when {
                scoreNumber <= 0.1 -> 2132018352
                scoreNumber <= 3.1 -> 2132018351
                scoreNumber <= 3.5 -> 2132018349
                scoreNumber <= 3.8 -> 2132018350
                scoreNumber <= 4.2 -> 2132018348
                else -> 2132018347
            })
            return QualitySummary(summary, score)
        }
        return null
    }
}
