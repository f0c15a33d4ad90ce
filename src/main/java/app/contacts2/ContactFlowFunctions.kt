/*
 * Bundles small RxJava predicates, mappers and combiners for the contacts flow into one class, and
 * an integer kind picks the behaviour. The companion holds one shared instance per kind. Each of
 * test, apply(t) and apply(t1, t2) switches on that kind and casts its argument to the type its
 * branch expects. The two-argument merge folds pages of contacts into a MutableContactState, and
 * kind 30 reads that state back out as a ContactListState snapshot. The other kinds turn session
 * parameters, responses and optionals into flags, pages or plain values.
 */
package app.contacts2

import android.net.Uri

import com.telvafen.myphone.proto.ResponseSystemParameters
import com.telvafen.syronor.contacts.ImmutableContact

import common.MatchPredicate

import java.util.Optional
import java.util.SortedMap

import app.shared.replaceFirst
import common.FeatureState
import app.desktop.LogLevel as Level
import app.sync2.ContactsRepository
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.chats.data.MyPhoneState as SessionState

/**
 * A kind with no branch in the method that is called falls into that method's else branch: kind 26
 * tests isAllLoaded, and kind 29 maps the session. An argument of the wrong type fails with
 * ClassCastException.
 */
class ContactFlowFunctions(private val kind: Int) : Predicate<Any>, Function<Any, Any>, BiFunction<Any, Any, Any> {

    companion object {
        val IS_PRESENT = ContactFlowFunctions(0)
        val OPTIONAL_VALUE = ContactFlowFunctions(1)
        val HAS_CRM_CONTACTS = ContactFlowFunctions(2)
        val TO_ENABLED_STATE = ContactFlowFunctions(3)
        val MERGE_PAGE_INTO_MAP = ContactFlowFunctions(4)
        val NON_EMPTY_MAP = ContactFlowFunctions(5)
        val PICK_PHOTO_URI = ContactFlowFunctions(6)
        val AND_NOT = ContactFlowFunctions(7)
        val IS_ENABLED_STATE = ContactFlowFunctions(8)
        val HAS_ID = ContactFlowFunctions(9)
        val LACKS_ID = ContactFlowFunctions(10)
        val MAIN_NUMBER = ContactFlowFunctions(11)
        val HAS_SERVER_ID = ContactFlowFunctions(12)
        val NEGATE_BOOLEAN = ContactFlowFunctions(13)
        val OPTIONAL_OF_CONTACT = ContactFlowFunctions(14)
        val CRM_EMPTY_RESULT = ContactFlowFunctions(15)
        val CRM_TO_PAGE = ContactFlowFunctions(16)
        val CRM_CONTACT_PAGE = ContactFlowFunctions(17)
        val IS_LAST_FIRST = ContactFlowFunctions(18)
        val TO_UNIT = ContactFlowFunctions(19)
        val TO_FLAG_STATE = ContactFlowFunctions(20)
        val CRM_PAGE_WITH_FLAG = ContactFlowFunctions(21)
        val HAS_FLAG = ContactFlowFunctions(22)
        val CRM_PAGE_NO_FLAGS = ContactFlowFunctions(23)
        val CRM_PAGE_NO_FLAGS_ALT = ContactFlowFunctions(24)
        val HAS_FLAG_ALT = ContactFlowFunctions(25)
        val HAS_FLAG_DEFAULT = ContactFlowFunctions(26)
        val HIDE_CRM_CONTACTS = ContactFlowFunctions(27)
        val IS_FAMILY_NAME_FIRST = ContactFlowFunctions(28)
        val DEFAULT_STATE = ContactFlowFunctions(29)

        /** The contacts gathered so far, as an unchanging snapshot (kind 30). */
        val STATE_MAPPER = ContactFlowFunctions(30)

        /** A session to its family-name-first setting, again on each change (kind 29). */
        @Suppress("UNCHECKED_CAST")
        val SELECT_SESSION = Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>> { DEFAULT_STATE.apply(it) as io.reactivex.rxjava3.core.ObservableSource<Any> }

        /** The setting the contact list is built with, as it came (kind 31). */
        val SESSION_READY = ContactFlowFunctions(31)

        /** An empty, fully loaded page, for device contacts left out of the filter (kind 15). */
        val EMPTY_DEVICE_PAGE = CRM_EMPTY_RESULT
    }

    override fun test(t: Any): Boolean {
        return when (this.kind) {
            // Kinds 9 and 12 both keep contacts whose id is not -1, and kind 10 keeps only those
            // whose id is -1.
            9 -> (t as ImmutableContact).id != -1
            25 -> (t as ContactsResponse).isAllLoaded
            22 -> (t as ContactsResponse).isAllLoaded
            13 -> !(t as Boolean)
            12 -> (t as ImmutableContact).id != -1
            // True when at least one result has the ErrorDialogs status; an empty list gives
            // false.
            2 -> (t as List<CreateContactResult>).isNotEmpty() && t.any { x -> x.status is ErrorDialogs }
            5 -> (t as SortedMap<Phonebook, CreateContactResult>).isNotEmpty()
            0 -> (t as Optional<*>).isPresent
            10 -> (t as ImmutableContact).id == -1
            else -> (t as ContactsResponse).isAllLoaded
        }
    }

    override fun apply(t1: Any, t2: Any): Any {
        return when (this.kind) {
            4 -> {
                val acc = t1 as SortedMap<Phonebook, CreateContactResult>
                // Example: the map holds phonebook P with a non-pending result, and a Pending
                // result for P arrives, so it is stored as Updating. If P is absent, or its stored
                // result was already Pending, the Pending result is stored unchanged.
                var cur = t2 as CreateContactResult
                val phonebook = cur.phonebook
                val previous = acc[phonebook]
                // A pending result for a phonebook that already had another result is marked as updating
                if (cur.status == Pending && previous != null && previous.status != Pending) {
                    cur = CreateContactResult(phonebook, cur.contact, cur.avatar, Updating)
                }
                // The same map is changed and returned, so each step sees every earlier result,
                // with one entry per phonebook and the latest one kept.
                acc[phonebook] = cur
                acc
            }
            // True only for the pair (true, false); every other pair gives false.
            7 -> (t1 as Boolean) && !(t2 as Boolean)
            else -> {
                val mutableState = t1 as MutableContactState
                val page = t2 as ContactListState
                val tag = ContactsRepository.TAG
                val level = Level.Debug
                val log = mutableState.log
                // The Debug line is written only when the logger's level allows Debug.
                if (log.level <= level) {
                    log.sink.write(level, tag, "merge page")
                }
                for (contact in page.contacts) {
                    val contacts = mutableState.contacts
                    // Each page contact replaces the stored contact that MatchPredicate kind 8
                    // matches. It is appended only when replaceFirst returns false.
                    if (!replaceFirst(contacts, contact, MatchPredicate(8, contact))) {
                        contacts.add(contact)
                    }
                }
                // The loaded flags are overwritten rather than combined, so a later page that
                // reports false clears an earlier true.
                mutableState.serverContactsLoaded = page.serverContactsLoaded
                mutableState.androidContactsLoaded = page.androidContactsLoaded
                mutableState.crmContactsLoaded = page.crmContactsLoaded
                mutableState
            }
        }
    }

    override fun apply(t: Any): Any {
        return when (this.kind) {
            // Optional.get throws on an empty Optional, so an emptiness filter such as IS_PRESENT
            // has to run first.
            1 -> (t as Optional<*>).get() as Throwable
            3 -> {
                val states = t as SourceStates
                // Company is forced to Enabled, while the personal, device and crm states pass
                // through unchanged.
                PhonebookStates(FeatureState.Enabled, states.company, states.personal, states.device, states.crm)
            }
            6 -> {
                val (first, second) = t as Pair<Uri, Uri>
                // An empty second URI falls back to the first one
                var uri: Uri? = second
                // Example: (a, Uri.EMPTY) gives a, and (a, b) gives b.
                if (uri == Uri.EMPTY) {
                    uri = null
                }
                uri ?: first
            }
            8 -> (t as SourceStates).company == FeatureState.Enabled
            11 -> (t as ImmutableContact).mainNumber
            14 -> Optional.of(t as ImmutableContact)
            15 -> ContactsResponse.EMPTY
            // Sets all three loaded flags; the positions are server, android and crm, the same
            // order kind 30 uses.
            16 -> ContactListState((t as ContactsResponse).contacts, true, true, true)
            18 -> (t as ResponseSystemParameters).isLastFirst
            19 -> Unit
            20 -> FlagState(t as Boolean)
            21 -> {
                val response = t as ContactsResponse
                // Only the android flag follows the response's isAllLoaded; server and crm are
                // marked as loaded.
                ContactListState(response.contacts, true, response.isAllLoaded, true)
            }
            // Kinds 23 and 24 behave the same: only the crm flag is set.
            23 -> ContactListState((t as ContactsResponse).contacts, false, false, true)
            24 -> ContactListState((t as ContactsResponse).contacts, false, false, true)
            27 -> (t as ResponseSystemParameters).hideCrmContacts
            28 -> (t as ResponseSystemParameters).isFamilyNameFirst
            31 -> t
            // The contacts are copied into a new list, so later merges into the mutable state do
            // not change a snapshot that was already emitted.
            30 -> (t as MutableContactState).let { ContactListState(ArrayList(it.contacts), it.serverContactsLoaded, it.androidContactsLoaded, it.crmContactsLoaded) }
            else -> (t as SessionState).systemParameters.map(IS_FAMILY_NAME_FIRST)
        }
    }

}
