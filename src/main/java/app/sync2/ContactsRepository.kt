package app.sync2

import android.content.Context
import android.provider.ContactsContract
import app.desktop.LogLevel
import app.dispatch3.ContactsAccountConfig
import com.telvafen.syronor.Logger
import java.util.SortedSet
import java.util.TreeSet

/**
 * Reads the contacts provider for contacts sync: the phone rows of the other accounts and this
 * app's own call rows, each as a map keyed alike (ContactEntry.key), so ContactsSyncAdapter can
 * match them by key.
 */
class ContactsRepository(
    context: Context,
    val config: ContactsAccountConfig,
    private val log: Logger
) {
    private val context: Context = context.applicationContext

    /**
     * The phone number (DATA1) of one contacts data row, as the contacts app hands a row of this
     * account's type to the launcher; null when the row is gone or holds no number.
     */
    fun getPhoneNumber(dataUri: android.net.Uri): String? =
        context.contentResolver.query(dataUri, arrayOf(ContactsContract.Data.DATA1), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }

    /**
     * One entry per contact id of the selected data rows, keyed by the entry's numbers and name:
     * two contacts with the same name and numbers collapse into one entry.
     */
    fun queryContacts(selection: String, selectionArgs: Array<String>): Map<String, ContactEntry> {
        val byContact = HashMap<String, ContactEntry>()
        context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI, PROJECTION, selection, selectionArgs, null
        )?.use { cursor ->
            val contactIdIdx = cursor.getColumnIndexOrThrow(ContactsContract.Data.CONTACT_ID)
            val nameIdx = cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME)
            val rawIdx = cursor.getColumnIndexOrThrow(ContactsContract.Data.RAW_CONTACT_ID)
            val numberIdx = cursor.getColumnIndexOrThrow(ContactsContract.Data.DATA1)
            while (cursor.moveToNext()) {
                val contactId = cursor.getString(contactIdIdx) ?: continue
                // The raw contact of the first row seen stands for the contact; deletes use it.
                val entry = byContact.getOrPut(contactId) {
                    ContactEntry(cursor.getString(rawIdx) ?: "", cursor.getString(nameIdx) ?: "")
                }
                val number = cursor.getString(numberIdx)
                if (number != null) entry.phoneNumbers.add(number.replace(" ", ""))
            }
        }
        if (log.level <= LogLevel.Debug) {
            log.sink.write(LogLevel.Debug, TAG, "queryContacts: ${byContact.size} contacts")
        }
        return byContact.values.associateBy { it.key }
    }

    /**
     * A contact as sync sees it. contactId is the raw contact id (what a delete removes); the
     * numbers are kept sorted so the key is the same for the same numbers.
     */
    class ContactEntry(val contactId: String, val displayName: String) {
        val phoneNumbers: SortedSet<String> = TreeSet()

        /** The sorted numbers joined by "|", then the display name. */
        val key: String
            get() = phoneNumbers.joinToString("") { "$it|" } + displayName

        override fun toString(): String = key
    }

    companion object {
        @JvmField
        val TAG: String = "Dialer." + "ContactsRepository"

        private val PROJECTION = arrayOf(
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Data.RAW_CONTACT_ID,
            ContactsContract.Data.DATA1
        )
    }
}
