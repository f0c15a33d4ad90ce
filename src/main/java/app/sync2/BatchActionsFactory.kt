package app.sync2

import android.content.ContentProviderOperation
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import app.dispatch3.ContactsAccountConfig
import com.telvafen.syronor.R

/**
 * Builds the contacts provider operations of one sync run (builderFactory.create() gives a fresh
 * BatchActions). Operations are buffered; a build call hands back the buffer once it is full, an
 * empty list otherwise, and pendingOperations hands back (and clears) what is left.
 */
class BatchActionsFactory(context: Context) {

    private val context: Context = context.applicationContext

    val builderFactory = BuilderFactory()

    inner class BuilderFactory {
        fun create(): BatchActions = BatchActions(ContactsAccountConfig(context), context.getString(R.string.voice_call))
    }

    class BatchActions(private val config: ContactsAccountConfig, private val detailLabel: String) {

        private var batch = ArrayList<ContentProviderOperation>()

        /** Removes one raw contact of this app's account. */
        fun buildDelete(rawContactId: String): ArrayList<ContentProviderOperation> {
            batch.add(
                ContentProviderOperation.newDelete(
                    Uri.withAppendedPath(ContactsContract.RawContacts.CONTENT_URI, rawContactId)
                ).build()
            )
            return takeIfFull()
        }

        /**
         * Adds a raw contact of this app's account for the contact, its name row and one call row
         * per number; the data rows point back to the raw contact by its place in the batch, so a
         * contact's operations always go out together.
         */
        fun buildInsert(entry: ContactsRepository.ContactEntry): ArrayList<ContentProviderOperation> {
            val rawContactIndex = batch.size
            batch.add(
                ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, config.accountName)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, config.accountType)
                    .build()
            )
            batch.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactIndex)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, entry.displayName)
                    .build()
            )
            for (number in entry.phoneNumbers) {
                batch.add(
                    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactIndex)
                        .withValue(ContactsContract.Data.MIMETYPE, config.mimeType.value)
                        .withValue(ContactsContract.Data.DATA1, number)
                        .withValue(ContactsContract.Data.DATA2, config.accountName)
                        .withValue(ContactsContract.Data.DATA3, config.accountName)
                        .withValue(ContactsContract.Data.DATA4, "$detailLabel $number")
                        .build()
                )
            }
            return takeIfFull()
        }

        /** What is buffered and not handed back yet; the buffer starts anew. */
        val pendingOperations: ArrayList<ContentProviderOperation>
            get() {
                val pending = batch
                batch = ArrayList()
                return pending
            }

        private fun takeIfFull(): ArrayList<ContentProviderOperation> =
            if (batch.size >= BATCH_SIZE) pendingOperations else ArrayList()

        companion object {
            /** The contacts provider takes at most 500 operations in one applyBatch. */
            const val BATCH_SIZE = 400
        }
    }
}
