/*
 * Builds received-call entries through CallHistoryService.buildEntry with most arguments fixed. It
 * checks which actions an entry offers and how its duration is set. It also checks how
 * ContactUtils reads a name followed by a number.
 */
package app.callhistory

import app.blocklist.NumberType
import app.contacts2.ContactType2
import app.contacts2.ContactUtils
import app.desktop.AppComponent
import app.dialog.NameInfo
import com.telvafen.syronor.App
import com.telvafen.syronor.contacts.ImmutableContact
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import phoneserver.PhoneServerState
import java.time.LocalDateTime
import java.util.Optional

/** The rules by which the app's call history service turns one record into a list entry. */
@RunWith(RobolectricTestRunner::class)
class CallHistoryEntryTest {
    private val service = ((RuntimeEnvironment.getApplication() as App).componentHolder.getComponent() as AppComponent)
        .callHistorySourceProvider.get() as CallHistoryService
    /**
     * PhoneServerState only turns local times into the date-time values buildEntry takes.
     */
    private val times = PhoneServerState()
    private val start = LocalDateTime.of(2026, 3, 1, 10, 0, 0)

    /**
     * By default the call is on an external line, connects at the start and ends 75 seconds later.
     * Passing null for connected or ended leaves that time out.
     */
    private fun entry(number: String, type: NumberType = NumberType.ExternalLine, connected: LocalDateTime? = start,
                      ended: LocalDateTime? = start.plusSeconds(75)) =
        CallHistoryService.buildEntry(service, 1, CallHistoryType.Received, times.dateTime(start), connected?.let { times.dateTime(it) },
            ended?.let { times.dateTime(it) }, NameInfo(number), Optional.empty<ImmutableContact>(), number, type, "", number, null, false, null)

    @Test
    fun externalNumbersOfFourDigitsOrMoreCanBeBlockedTextedAndSaved() {
        // This number has eight digits, so it can be blocked and saved, and its SMS number is the
        // number as given.
        val external = entry("+1 555 0200")
        assertEquals(true, external.canBlock)
        assertEquals("+1 555 0200", external.smsNumber)
        assertEquals(true, external.canAddToPhonebook)
        // a short service number is neither blocked nor texted
        val short = entry("112")
        // 112 has only three digits, so it cannot be blocked and its SMS number is empty.
        assertEquals(false, short.canBlock)
        assertEquals("", short.smsNumber)
        // the international prefix 00 does not count as digits
        assertEquals("", entry("00123").smsNumber)
        assertEquals("001234", entry("001234").smsNumber)
        // an extension is never blocked
        assertEquals(false, entry("1001", NumberType.Extension).canBlock)
    }

    @Test
    fun aDnNameIsReadWordByWordForTheNumberAndTheContactsName() {
        // The number is found as a word of the name even with extra spaces around the words.
        assertEquals(true, ContactUtils.containsNumber(" Dana  Diaz 1001", "1001"))
        val dana = ContactUtils.createExternalContact(ContactType2.External, "Dana Diaz", "", "1001", "")
        // The key joins with a colon the words of the name that come before the number.
        assertEquals("Dana:Diaz", ContactUtils.buildSearchKeyByName("Dana Diaz 1001", dana))
        // The number after the colon in the key is replaced by the given name.
        assertEquals("Dana:Dana Diaz", ContactUtils.buildKeyFromNumberAndName("Dana:1001", "1001", "Dana Diaz"))
    }

    @Test
    fun durationOnlyForConnectedCallsAndNeverNegative() {
        assertNull(entry("+15550200", connected = null).duration)
        // A call that ends 30 seconds before it connects gets the same duration as one that
        // connects and ends at the same moment, so no negative span is reported.
        assertEquals(entry("+15550200", ended = start).duration, entry("+15550200", connected = start.plusSeconds(30), ended = start).duration)
    }
}
