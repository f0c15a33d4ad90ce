package app.phone.ui.dialogs

import android.app.AlertDialog
import android.content.Context
import android.provider.ContactsContract

/**
 * Lists the e-mail addresses of the device's contacts ("name <address>"); the picked address goes to
 * [Listener.addEmail]. With no addresses (or no permission to read contacts) the list is empty.
 */
class ContactEmailsDialog(private val context: Context, private val listener: Listener) {

    /** Receives the address picked in the dialog. */
    interface Listener {
        fun addEmail(email: String)
    }

    /** One contact's address with the contact's name. */
    private class Entry(val name: String?, val address: String) {
        override fun toString(): String = if (name.isNullOrBlank()) address else "$name <$address>"
    }

    private fun loadEntries(): List<Entry> {
        val entries = ArrayList<Entry>()
        try {
            context.contentResolver.query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                arrayOf(ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Email.ADDRESS),
                null,
                null,
                ContactsContract.Contacts.DISPLAY_NAME + " ASC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val address = cursor.getString(1) ?: continue
                    entries.add(Entry(cursor.getString(0), address))
                }
            }
        } catch (e: SecurityException) {
            // Contacts may not be read: nothing to offer.
        }
        return entries
    }

    fun show() {
        val entries = loadEntries()
        AlertDialog.Builder(context)
            .setItems(entries.map { it.toString() }.toTypedArray()) { dialog, which ->
                listener.addEmail(entries[which].address)
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
