package app.contacts2

import java.util.EnumSet

/**
 * The sources a contact search or list may take contacts from (the filter of SearchParams): the
 * phone's address book, extensions, the system extensions by kind, bridged systems, and the
 * personal and company phonebooks by where they are kept. RemoteContactsRequester turns each into
 * the server's ContactSource; the legacy lookup gets them as a mask (toMask), bit = ordinal.
 */
enum class ContactSource {
    Android,
    Extension,
    Queue,
    RingGroup,
    IVR,
    Fax,
    Conference,
    Parking,
    ExternalLine,
    SpecialMenu,
    Service,
    Bridged,
    Personal3cx,
    PersonalCrm,
    PersonalM365,
    PersonalGoogle,
    Company3cx,
    Department,
    CompanyCrm,
    CompanyM365,
    CompanyGoogle;

    companion object {
        @JvmField
        val personalTypes: Set<ContactSource> = EnumSet.of(Personal3cx, PersonalCrm, PersonalM365, PersonalGoogle)

        @JvmField
        val companyTypes: Set<ContactSource> = EnumSet.of(Company3cx, CompanyCrm, CompanyM365, CompanyGoogle)

        /** The system extensions (queues, ring groups, IVRs, ...). */
        @JvmField
        val systemTypes: Set<ContactSource> =
            EnumSet.of(Queue, RingGroup, IVR, Fax, Conference, Parking, ExternalLine, SpecialMenu, Service)

        /** Sources kept on the phone (the contact cache), queried without the server. */
        @JvmField
        val LOCAL_QUERY_SOURCES: Set<ContactSource> = EnumSet.of(Android)

        /** Sources the server's contact loader does not serve. */
        @JvmField
        val NON_REMOTE_SOURCES: Set<ContactSource> = EnumSet.of(Android, Extension, Bridged)

        /** What the contact list and search show unless told otherwise (no outside lines). */
        @JvmField
        val defaultSources: Set<ContactSource> = EnumSet.complementOf(EnumSet.of(ExternalLine))

        @JvmField
        val ALL: Set<ContactSource> = EnumSet.allOf(ContactSource::class.java)

        /** What the contact list's filters start from (ContactListPresenter2 narrows it). */
        @JvmField
        val baseFilterTypes: Set<ContactSource> = ALL

        /** System extensions that the browsing lists hide and the search lists keep. */
        @JvmField
        val excludedTypes: Set<ContactSource> = EnumSet.of(Queue, RingGroup, IVR, Fax, Conference, SpecialMenu)

        @JvmField
        val personalOnlyFilterTypes: Set<ContactSource> = personalTypes

        @JvmField
        val crmOnlyFilterTypes: Set<ContactSource> = EnumSet.of(PersonalCrm, CompanyCrm)

        /** One bit per source, bit = ordinal. */
        @JvmStatic
        fun toMask(types: Collection<*>): Int {
            var mask = 0
            for (type in types) {
                mask = mask or (1 shl (type as ContactSource).ordinal)
            }
            return mask
        }
    }
}
