/*
 * Tests the contacts sync. SyncStatusListeners replaces ContentResolver's static status-listener
 * calls: add hands back the callback as its handle and remove does nothing, so the app's sync
 * status stream keeps running. The first test logs in and expects the app's contacts account to
 * exist, to be syncable with automatic sync on, and to have one sync requested. The second
 * installs SystemContactsProvider as the contacts authority and adds phone contacts under another
 * account type. It runs the SyncService adapter on its own thread and checks that the app's rows
 * copy names and numbers and lose a contact deleted from the phone.
 */
package app.sync2

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import android.content.ContentProviderClient
import android.content.ContentValues
import android.content.SyncResult
import android.content.SyncStatusObserver
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import app.dispatch3.ContactsAccountConfig
import com.telvafen.contacts.SyncService
import com.telvafen.syronor.App
import contactsprovider.SystemContactsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import org.robolectric.shadows.ShadowContentResolver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The system's sync status listeners as a phone takes them: Robolectric's ContentResolver has no
 * content service to register them with (it throws), which ends the app's sync status stream.
 */
@Implements(ContentResolver::class)
class SyncStatusListeners : ShadowContentResolver() {
    companion object {
        /**
         * The callback itself serves as the listener handle, and removeStatusChangeListener
         * accepts it back without doing anything.
         */
        @JvmStatic @Implementation
        fun addStatusChangeListener(mask: Int, callback: SyncStatusObserver): Any = callback

        @JvmStatic @Implementation
        fun removeStatusChangeListener(handle: Any) {}
    }
}

/** The contacts sync the system runs through the manifest's sync service. */
@RunWith(RobolectricTestRunner::class)
class ContactsSyncTest {
    private val app = RuntimeEnvironment.getApplication() as App

    /**
     * Every value is stored through toString, so the Long raw id is put as text. The new row's id
     * comes from the last path segment of the returned uri, and the !! throws if insert returns
     * null.
     */
    private fun insert(uri: android.net.Uri, vararg values: Pair<String, Any>): Long =
        app.contentResolver.insert(uri, ContentValues().apply { values.forEach { (k, v) -> put(k, v.toString()) } })!!.lastPathSegment!!.toLong()

    private fun addPhoneContact(name: String, number: String): Long {
        // The raw contact uses another account type, so it counts as one of the phone's contacts;
        // accountRows reads only the app's own account type.
        val raw = insert(ContactsContract.RawContacts.CONTENT_URI, ContactsContract.RawContacts.ACCOUNT_TYPE to "com.google")
        // The name row and the phone row are joined to the same raw contact through
        // RAW_CONTACT_ID.
        insert(ContactsContract.Data.CONTENT_URI, ContactsContract.Data.RAW_CONTACT_ID to raw,
            ContactsContract.Data.MIMETYPE to StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME to name)
        insert(ContactsContract.Data.CONTENT_URI, ContactsContract.Data.RAW_CONTACT_ID to raw,
            ContactsContract.Data.MIMETYPE to Phone.CONTENT_ITEM_TYPE, Phone.NUMBER to number)
        return raw
    }

    /** The app's own call rows: display name and number of each. */
    private fun accountRows(): List<Pair<String, String>> {
        val config = ContactsAccountConfig(app)
        // Only rows of the app's account type and call mime type are selected, ordered by display
        // name, so the expected lists are alphabetical.
        return app.contentResolver.query(ContactsContract.Data.CONTENT_URI, arrayOf("display_name", "data1"),
            "account_type = ? AND mimetype = ?", arrayOf(config.accountType, config.mimeType.value), "display_name")!!.use {
            // The lambda returns null once moveToNext fails, which ends generateSequence, so each
            // row is read exactly once.
            generateSequence { if (it.moveToNext()) it.getString(0) to it.getString(1) else null }.toList()
        }
    }

    /** The sync manager runs the adapter on a thread of its own. */
    private fun sync(service: SyncService, client: ContentProviderClient, result: SyncResult) =
        Thread { service.syncAdapter.onPerformSync(Account("100", "x"), Bundle(), ContactsContract.AUTHORITY, client, result) }.run { start(); join() }

    @Test
    @Config(shadows = [SyncStatusListeners::class])
    fun afterLoginTheAppsAccountIsMadeAndSynced() {
        // The contacts permissions are granted before start, since the account setup after login
        // follows from it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val program = LoggedInProgram.start()
        try {
            val accounts = AccountManager.get(app)
            // The account appears only some time after login, so the test polls AccountManager for
            // the app's account type before reading it.
            idleUntil { accounts.getAccountsByType(ContactsAccountConfig(app).accountType).isNotEmpty() }
            val account = accounts.getAccountsByType(ContactsAccountConfig(app).accountType).single()
            assertEquals(1, ContentResolver.getIsSyncable(account, ContactsContract.AUTHORITY))
            assertTrue(ContentResolver.getSyncAutomatically(account, ContactsContract.AUTHORITY))
            // Robolectric records the sync requests for this account and authority, and exactly
            // one is expected after login.
            assertEquals(1, ShadowContentResolver.getStatus(account, ContactsContract.AUTHORITY).syncRequests)
        } finally {
            program.stop()
        }
    }

    @Test
    fun syncCopiesThePhonesContactsIntoTheAppsAccountAndDropsRemovedOnes() {
        // The provider is registered under ContactsContract.AUTHORITY, so both the inserts below
        // and the client handed to the sync reach it.
        Robolectric.setupContentProvider(SystemContactsProvider::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val anna = addPhoneContact("Anna Smith", "+1 555 0123")
        addPhoneContact("Zoe Young", "+15550199")
        val service = Robolectric.buildService(SyncService::class.java).create().get()
        val client = app.contentResolver.acquireContentProviderClient(ContactsContract.AUTHORITY)!!
        sync(service, client, SyncResult())
        // In the copies, "+1 555 0123" becomes "+15550123" with its spaces removed, while
        // "+15550199" stays as it is; Anna sorts before Zoe.
        assertEquals(listOf("Anna Smith" to "+15550123", "Zoe Young" to "+15550199"), accountRows())

        // Anna's raw contact is removed on the phone's side by its id, and the next sync must drop
        // her copy.
        app.contentResolver.delete(ContactsContract.RawContacts.CONTENT_URI.buildUpon().appendPath(anna.toString()).build(), null, null)
        val result = SyncResult()
        sync(service, client, result)
        assertEquals(listOf("Zoe Young" to "+15550199"), accountRows())
        // The adapter reports the removal in the stats: numDeletes is 1, for Anna's copy.
        assertEquals(1L, result.stats.numDeletes)
    }
}
