/*
 * Registers the system contacts provider under Robolectric, writes contacts into it through the
 * content resolver as a contacts app would, and reads them back through the app component's
 * contact source. Each test first adds its contacts, then calls page, which builds the search
 * parameters and waits on the source's Single in await by pumping the main looper. setUp registers
 * the provider and grants the contacts permissions before any test writes or reads, so its order
 * before the tests matters.
 */
package app.contacts2

import android.Manifest
import android.content.ContentValues
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import app.desktop.AppComponent
import com.telvafen.syronor.App
import contactsprovider.SystemContactsProvider
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The phone's own contacts (the system contacts provider) as the app's contact source reads them. */
@RunWith(RobolectricTestRunner::class)
class PhoneContactsTest {
    /**
     * The application Robolectric built for this test; component and source are getters, so each
     * use looks them up again through the component holder.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    private val component get() = app.componentHolder.getComponent() as AppComponent
    /**
     * The cast fails the test at once if the provider hands out another kind of contact source.
     */
    private val source get() = component.contactSourceProvider.get() as AndroidContactsService

    @Before
    fun setUp() {
        // Binds the provider class to the contacts authority, so the inserts in addPhoneContact
        // and the source's queries reach the same in-memory provider.
        Robolectric.setupContentProvider(SystemContactsProvider::class.java, ContactsContract.AUTHORITY)
        // Write permission covers the inserts made here, read permission the source's queries.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
    }

    /** Adds a contact as the phone's contacts app does: a raw contact, its name row and one row per number. */
    private fun addPhoneContact(given: String, family: String, vararg numbers: String) {
        val resolver = app.contentResolver
        // The raw contact's id is the last path segment of the returned row URI; the !! fail the
        // test if the provider returns no URI.
        val raw = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.RawContacts.ACCOUNT_TYPE, "com.google"); put(ContactsContract.RawContacts.ACCOUNT_NAME, "me@example.invalid")
        })!!.lastPathSegment!!.toLong()
        resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, raw); put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
            put(StructuredName.DISPLAY_NAME, "$given $family"); put(StructuredName.GIVEN_NAME, given); put(StructuredName.FAMILY_NAME, family)
        })
        // One data row per number, each typed as mobile; repeated numbers are inserted as given,
        // so any merging is left to the source.
        for (number in numbers) resolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Data.RAW_CONTACT_ID, raw); put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
            put(Phone.NUMBER, number); put(Phone.TYPE, Phone.TYPE_MOBILE)
        })
    }

    /**
     * Subscribes once, then runs the main looper every 5 ms for up to 10 seconds, since the result
     * may be delivered there. On time-out result is still null and the !! throws; a failed Single
     * rethrows its error through getOrThrow.
     */
    private fun <T : Any> await(single: Single<T>): T {
        var result: Result<T>? = null
        single.subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
        val until = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result!!.getOrThrow()
    }

    /**
     * Passes search and size as the last two SearchParams arguments and from as the offset; every
     * other parameter stays fixed for all tests, and the answer is cast to ContactsResponse.
     */
    private fun page(search: String, size: Int = 50, from: Int = 0) =
        await(source.queryContacts(SearchParams(false, 0, emptySet(), "", false, false, false, false, search, size), from)) as ContactsResponse

    @Test
    fun phoneContactsShowInTheContactSource() {
        // "+1 555 0199" and "+15550199" carry the same digits; the expected list below keeps the
        // first spelling and drops the second, so numbers are not matched by raw text alone.
        addPhoneContact("Zoe", "Young", "+1 555 0199", "+15550199", "555 0100")
        addPhoneContact("Anna", "Smith", "+15550123")
        val all = page("")
        // Zoe is added first, yet Anna comes first, so the list is ordered by display name.
        assertEquals(listOf("Anna Smith", "Zoe Young"), all.contacts.map { it.displayName })
        // the same number written twice is kept once
        assertEquals(listOf("+1 555 0199", "555 0100"), all.contacts[1].communication.map { it.value })
        // Initials come from the given and family names: Zoe Young gives ZY.
        assertEquals("ZY", all.contacts[1].initials)
        // Two contacts against a page size of 50 leave nothing more to load.
        assertEquals(true, all.isAllLoaded)
    }

    @Test
    fun searchFindsPhoneContactsByNameAndNumber() {
        addPhoneContact("Zoe", "Young", "+15550199", "+15550100")
        addPhoneContact("Anna", "Smith", "+15550123")
        // The lower-case "zoe" finds "Zoe Young", so name search ignores case here.
        assertEquals(listOf("Zoe Young"), page("zoe").contacts.map { it.displayName })
        // A fragment from the middle of a number, 0199 within +15550199, finds the contact.
        val byNumber = page("0199").contacts
        assertEquals(listOf("Zoe Young"), byNumber.map { it.displayName })
        // the contact is read whole: its name and all its numbers
        assertEquals(listOf("+15550199", "+15550100"), byNumber[0].communication.map { it.value })
        assertEquals("ZY", byNumber[0].initials)
    }
}
