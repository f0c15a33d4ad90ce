/*
 * Builds one page of phonebook lookup results for a search and offset. It serves the page from the
 * owner's cache when it can, and otherwise sends a request through the owner's controller. When
 * useServer is true the request is the newer lookup message with source lists and field masks.
 * When it is false the request is the legacy message with booleans, a NumberType mask and
 * per-origin option bits. Each reply is mapped to a ContactsPage by ContactsResponseMapper and
 * stored in the cache under the same key only after it succeeds.
 */
package app.chats.data

import io.reactivex.rxjava3.core.Single
import app.blocklist.NumberType
import app.contacts2.ContactSource as AppContactSource
import app.contacts2.SearchParams
import app.util.hasFlag
import com.telvafen.myphone.proto.ContactSource
import com.telvafen.myphone.proto.RequestLookupContact
import com.telvafen.myphone.proto.SortContactsBy
import com.telvafen.myphone.proto.requestLookupContactNew
import java.util.EnumSet
import io.reactivex.rxjava3.functions.Supplier

/**
 * Supplies one page for a given search and offset; owner provides the cache, the logger and the
 * controller that runs the session.
 */
class ContactLookupSupplier(val request: SearchParams, val offset: Int, val owner: RemoteContactsRequester, val useServer: Boolean) : Supplier<Single<ContactsPage>> {

    override fun get(): Single<ContactsPage> {
        // The key compares by search params and offset, so a repeated search at the same offset
        // hits the cache and a different offset misses.
        val key = PhonebookRequestKey(request, offset)
        // A null result means the page has not been cached yet, so execution falls through to
        // build a request.
        val contactsPage = owner.contactsCache.pages.get(key)
        if (contactsPage != null) {
            owner.log.verbose({ "obtained from the cache, count = ${request.portionSize}, offset = $offset" }, RemoteContactsRequester.TAG)
            return Single.just(contactsPage)
        }

        // Default name ordering, used by both request formats when the search is not sorted by
        // number.
        val sortContactsBy = if (request.familyNameFirst) {
            SortContactsBy.LastName
        } else {
            SortContactsBy.FirstName
        }
        if (useServer) {
            owner.log.verbose({ "request server, count = ${request.portionSize}, offset = $offset" }, RemoteContactsRequester.TAG)
            val masksAddNew = mutableListOf<ContactSource>()

            // Iterating a copy as an EnumSet gives the sources in enum declaration order, so equal
            // filters produce equal source lists. EnumSet.copyOf on a collection that is not an
            // EnumSet requires it to be non-empty.
            EnumSet.copyOf(request.filter).forEach {
                val aSource: ContactSource? = when(it) {
                    AppContactSource.Extension -> ContactSource.CS_Extension
                    AppContactSource.Queue -> ContactSource.CS_Queue
                    AppContactSource.RingGroup -> ContactSource.CS_RingGroup
                    AppContactSource.IVR -> ContactSource.CS_IVR
                    AppContactSource.Fax -> ContactSource.CS_Fax
                    AppContactSource.Conference -> ContactSource.CS_Conference
                    AppContactSource.Parking -> ContactSource.CS_Parking
                    AppContactSource.ExternalLine -> ContactSource.CS_ExternalLine
                    AppContactSource.SpecialMenu -> ContactSource.CS_SpecialMenu
                    AppContactSource.Service -> ContactSource.CS_Service
                    AppContactSource.Bridged -> ContactSource.CS_Bridges
                    AppContactSource.Personal3cx -> ContactSource.CS_Personal_3CX
                    AppContactSource.PersonalCrm -> ContactSource.CS_Personal_CRM
                    AppContactSource.PersonalM365 -> ContactSource.CS_Personal_M365
                    AppContactSource.PersonalGoogle -> ContactSource.CS_Personal_GOOGLE
                    AppContactSource.Company3cx -> ContactSource.CS_Company_3CX
                    AppContactSource.Department -> ContactSource.CS_Group_3CX
                    AppContactSource.CompanyCrm -> ContactSource.CS_Company_CRM
                    AppContactSource.CompanyM365 -> ContactSource.CS_Company_M365
                    AppContactSource.CompanyGoogle -> ContactSource.CS_Company_GOOGLE
                    else -> null
                }

                // Filter values with no mapping above fall into the else branch and are dropped,
                // so they send nothing to the server.
                if (aSource!=null) masksAddNew.add(aSource)
            }

            val result = requestLookupContactNew {
                query = request.searchText

                // The result mask always includes 0x7f, and two more blocks are added by dataType
                // flags 2 and 4.
                val returnFields
                = (if (hasFlag(request.dataType, 2)) 3968 else 0) or
                  0x7f or
                  (if (hasFlag(request.dataType, 4)) 12288 else 0)
                // The combined mask built above is written into maxResults.
                maxResults = returnFields

                sources.addAll(masksAddNew)

                // data type flag 16 drops the required field mask
                val mustHaveFields = if (hasFlag(request.dataType, 16)) {
                    emptyList<Int>()
                } else {
                    // Each dataType flag that is set adds its block to a single mask. For example,
                    // flags 8 and 1 give 64 or 1 = 65, sent as a one-element list.
                    listOf((if (hasFlag(request.dataType, 8)) 64 else 0) or
                           (if (hasFlag(request.dataType, 1)) 1 else 0) or
                           (if (hasFlag(request.dataType, 2)) 3968 else 0) or
                           (if (hasFlag(request.dataType, 4)) 12288 else 0))
                }
                mustHaveMaskList.addAll(mustHaveFields)

                // Whether details are included follows groupByType.
                includeDetails = request.groupByType

                // When sorting by number, the extension number sorts first and the name order
                // picks the tie-breaker, last name or first name.
                sortBy = if (request.sortByNumber)
                    if (request.familyNameFirst) SortContactsBy.ExtNumberThenLast else SortContactsBy.ExtNumberThenFirst
                else
                    sortContactsBy
                limit = request.portionSize
                // The qualified this is needed because inside the builder a bare offset refers to
                // the builder's own property.
                this.offset = this@ContactLookupSupplier.offset
            }

            val rResult = owner.myPhoneController.startSession(result)
            // The cache is filled only after success, so an error leaves nothing cached and the
            // next call sends the request again.
            return rResult.map(ContactsResponseMapper(offset, request, owner)).doAfterSuccess({ page: Any -> owner.contactsCache.pages.put(key, page as ContactsPage) }) as Single<ContactsPage>
        } else {
            owner.log.verbose({ "request server legacy, count = ${request.portionSize}, offset = $offset" }, RemoteContactsRequester.TAG)
            // A null sortBy leaves the legacy builder's sort field unset when sorting by number.
            val sortBy: SortContactsBy? = if (request.sortByNumber) {
                null
            } else {
                sortContactsBy
            }

            owner.log.debug({ "remote request, count = ${request.portionSize}, offset = $offset" }, RemoteContactsRequester.TAG)
            val extSelected = request.filter.contains(AppContactSource.Extension)
            val bridgedSelected = request.filter.contains(AppContactSource.Bridged)
            val companySelected = request.filter.any { it in AppContactSource.companyTypes }
            val privateSelected = request.filter.any { it in AppContactSource.personalTypes }
            val departmentSelected = request.filter.contains(AppContactSource.Department)
            // These flags test exact equality. For example, dataType 8 requires an email and
            // dataType 6 requires a mobile, but dataType 10 sets neither.
            val mustHaveEmail = request.dataType == 8
            val mustHaveMobile = request.dataType == 2 || request.dataType == 4 || request.dataType == 6
            // Collects system extension kinds from the filter. They are combined into sysExtsMask
            // below, and any other source is ignored.
            var sysExts = EnumSet.noneOf(NumberType::class.java)

            request.filter.forEach {
                when (it) {
                    AppContactSource.Queue -> sysExts.add(NumberType.Queue)
                    AppContactSource.RingGroup -> sysExts.add(NumberType.RingGroup)
                    AppContactSource.IVR -> sysExts.add(NumberType.IVR)
                    AppContactSource.Fax -> sysExts.add(NumberType.Fax)
                    AppContactSource.Conference -> sysExts.add(NumberType.Conference)
                    AppContactSource.Parking -> sysExts.add(NumberType.Parking)
                    AppContactSource.ExternalLine -> sysExts.add(NumberType.ExternalLine)
                    AppContactSource.SpecialMenu -> sysExts.add(NumberType.SpecialMenu)
                    AppContactSource.Service -> sysExts.add(NumberType.Service)
                    else -> {}
                }
            }

            // searchBy is 63 when dataType has flag 6 and 31 otherwise.
            val searchOfs = if (hasFlag(request.dataType, 6)) 63 else 31

            // Builds the legacy request field by field from the flags computed above.
            val result = RequestLookupContact.newBuilder().apply {
                input = request.searchText
                searchBy = searchOfs
                this.offset = this@ContactLookupSupplier.offset
                count = request.portionSize
                this.mustHaveEmail = mustHaveEmail
                this.mustHaveMobile = mustHaveMobile
                extIncluded = extSelected
                searchBridge = bridgedSelected
                searchPersonal = privateSelected
                searchCompany = companySelected
                searchGroup = departmentSelected
                sysExtsMask = NumberType.combineFlags(sysExts)
                // Writes sortBy only when a name order was chosen, so sorting by number keeps the
                // builder's default.
                if (sortBy != null) {
                    this.sortBy = sortBy
                }

                // personal options
                if (privateSelected) {
                    // One bit per personal origin. For example, a filter with Personal3cx and
                    // PersonalGoogle gives 0x01 or 0x08 = 0x09.
                    val personalOptionsScalar = (if (request.filter.contains(AppContactSource.Personal3cx)) 0x01 else 0) or
                                                (if (request.filter.contains(AppContactSource.PersonalCrm)) 0x02 else 0) or
                                                (if (request.filter.contains(AppContactSource.PersonalM365)) 0x04 else 0) or
                                                (if (request.filter.contains(AppContactSource.PersonalGoogle)) 0x08 else 0)
                    this.includePersonalOptionsScalar = personalOptionsScalar
                }

                // company options
                if (companySelected) {
                    // Department sets the same 0x01 bit as Company3cx. For example, Department
                    // plus CompanyM365 gives 0x01 or 0x04 = 0x05.
                    var companyOptionsScalar = (if (request.filter.contains(AppContactSource.Company3cx) || request.filter.contains(AppContactSource.Department)) 0x01 else 0) or
                                               (if (request.filter.contains(AppContactSource.CompanyCrm)) 0x02 else 0) or
                                               (if (request.filter.contains(AppContactSource.CompanyM365)) 0x04 else 0) or
                                               (if (request.filter.contains(AppContactSource.CompanyGoogle)) 0x08 else 0)
                    this.includeCompanyOptionsScalar = companyOptionsScalar
                }
            }
            val rResult = owner.myPhoneController.startSession(result.build())
            // Same caching path as the newer request, but here the mapper receives the request and
            // the offset in the other order.
            return rResult.map(ContactsResponseMapper(request, offset, owner)).doAfterSuccess({ page: Any -> owner.contactsCache.pages.put(key, page as ContactsPage) }) as Single<ContactsPage>
        }
    }
}
