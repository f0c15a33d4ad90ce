/*
 * Synchronizes the app's own raw contacts with the device's phone contacts from other accounts,
 * run by the Android sync framework through onPerformSync. The method reads both sets keyed alike
 * and deletes own entries whose key no longer appears among the device entries. It then inserts
 * own entries for device keys it lacks, sending each non-empty operation list through applyBatch.
 * Progress goes to a SyncStat row created through SyncStatService at the start and updated after
 * each applied batch, ending with status "Done" or the exception text.
 */
package app.sync2

import android.Manifest
import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.Context
import android.content.SyncResult
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import app.desktop.LogLevel
import app.dispatch4.Feature2
import app.dispatch4.FeatureRegistry
import app.shared.formatErrorMessage
import com.telvafen.syronor.Logger

/**
 * Passing true to the base class asks the framework to auto-initialize the adapter.
 */
class ContactsSyncAdapter(
    context: Context,
    private val syncStats: SyncStatService,
    private val log: Logger,
    private val featureRegistry: FeatureRegistry,
    private val batchActionsFactory: BatchActionsFactory,
    private val contactsRepository: ContactsRepository)
    : AbstractThreadedSyncAdapter(context, true) {

    /**
     * Every batch write and the final change notification go through this resolver rather than the
     * ContentProviderClient handed to onPerformSync.
     */
    private val contentResolver = context.contentResolver

    companion object {
        private val TAG = "AcmeDialer." + "SyncAdapter"
    }

    /**
     * Reports whether anything was written, so callers advance batchNumber and publish counters
     * only for real writes; an empty list is a no-op returning false, and provider failures
     * propagate to the catch in onPerformSync.
     */
    private fun applyBatch(
        batchNumber: Int,
        batchOperations: ArrayList<ContentProviderOperation>
    ): Boolean {
        if (batchOperations.isNotEmpty()) {
            if (LogLevel.Info >= log.level) {
                log.sink.write(LogLevel.Info, TAG, "Applying batch #$batchNumber, size=${batchOperations.size}...")
            }
            contentResolver.applyBatch(ContactsContract.AUTHORITY, batchOperations)
            return true
        }
        return false
    }

    override fun onPerformSync(account: Account,
                               extras: Bundle,
                               authority: String,
                               provider: ContentProviderClient,
                               syncResult: SyncResult) {
        if (LogLevel.Info >= log.level) {
            log.sink.write(LogLevel.Info, TAG, "Beginning accounts synchronization")
        }

        // Without WRITE_CONTACTS the run only logs a warning and creates no stat row.
        if (context.checkSelfPermission(Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            // The default instance has id 0, which lets the catch below tell whether insertStat
            // stored a row before a failure.
            var syncStat = SyncStat()
            try {
                syncStat = syncStats.insertStat()

                // Phone entries from every account type except the app's own; their keys are
                // matched against accountEntries in both loops below.
                val androidEntries = contactsRepository.queryContacts(
                    "${ContactsContract.RawContacts.ACCOUNT_TYPE} <> ? AND mimetype = ?",
                    arrayOf(
                        contactsRepository.config.accountType,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                    )
                )
                // The app's own entries, selected by its account type and custom mime type, in the
                // same key space as androidEntries.
                val accountEntries = contactsRepository.queryContacts(
                    "${ContactsContract.RawContacts.ACCOUNT_TYPE} = ?  AND mimetype = ?",
                    arrayOf(
                        contactsRepository.config.accountType,
                        contactsRepository.config.mimeType.value
                    )
                )
                val batchActions = batchActionsFactory.builderFactory.create()
                var batchNumber = 0

                if (LogLevel.Info >= log.level) {
                    log.sink.write(
                        LogLevel.Info, TAG, "Android entries: ${androidEntries.size}, Acme entries: ${accountEntries.size}")
                }

                syncStat = syncStat.copy(
                    androidContacts = androidEntries.size,
                    tcxContacts = accountEntries.size)
                syncStats.updateStat(syncStat)

                // Remove from own storage everything which is not in Android
                var numDelete: Long = 0
                // numDelete counts every missing key, but syncResult and the stat see it only when
                // buildDelete returns a non-empty list; for example, three orphaned entries whose
                // lists all come back empty leave the stat at 0 until the flush below reports 3.
                for ((key, contact) in accountEntries) {
                    val android = androidEntries[key]
                    if (null == android) {
                        numDelete++
                        if (applyBatch(batchNumber, batchActions.buildDelete(contact.contactId))) {
                            batchNumber++
                            syncResult.stats.numDeletes = numDelete
                            syncStat = syncStat.copy(numDeletes = numDelete.toInt())

                            syncStats.updateStat(syncStat)
                        }
                    }
                }

                // Applies whatever pendingOperations holds after the delete loop and publishes the
                // final delete total, so all deletes are sent before any insert.
                if (applyBatch(batchNumber, batchActions.pendingOperations)) {
                    batchNumber++
                    syncResult.stats.numDeletes = numDelete
                    syncStat = syncStat.copy(numDeletes = numDelete.toInt())

                    syncStats.updateStat(syncStat)
                }

                // Insert to own storage everything which is missing there
                var numInsert: Long = 0
                // Same counting rule as the delete loop: numInsert rises for each missing key,
                // while the published counters follow only applied batches.
                for ((key, value) in androidEntries) {
                    val accountEntry = accountEntries[key]
                    if (null == accountEntry) {
                        numInsert++
                        if (applyBatch(batchNumber, batchActions.buildInsert(value))) {
                            batchNumber++
                            syncResult.stats.numInserts = numInsert
                            syncStat = syncStat.copy(numInserts = numInsert.toInt())

                            syncStats.updateStat(syncStat)
                        }
                    }
                }
                // Final flush for inserts, publishing the full insert total.
                if (applyBatch(batchNumber, batchActions.pendingOperations)) {
                    batchNumber++
                    syncResult.stats.numInserts = numInsert
                    syncStat = syncStat.copy(numInserts = numInsert.toInt())

                    syncStats.updateStat(syncStat)
                }

                // batchNumber counts only applied batches, so zero means the provider was never
                // written and no notification is sent.
                if (batchNumber > 0) {
                    if (LogLevel.Info >= log.level) {
                        log.sink.write(LogLevel.Info, TAG, "The sync is ready ($batchNumber batch(es))")
                    }
                    // With the feature on, the flags name the kinds of change made, e.g. 2 deletes
                    // and 0 inserts give NOTIFY_DELETE alone; otherwise 0 sends a plain change
                    // notification.
                    val flags: Int = if (featureRegistry.isEnabled(Feature2.ContentResolverDetailedChange)) {
                        var result = 0
                        if (syncResult.stats.numDeletes > 0) {
                            result = result or ContentResolver.NOTIFY_DELETE
                        }
                        if (syncResult.stats.numInserts > 0) {
                            result = result or ContentResolver.NOTIFY_INSERT
                        }
                        result
                    } else {
                        0
                    }

                    contentResolver.notifyChange(ContactsContract.RawContacts.CONTENT_URI, null, flags)
                } else
                {
                    if (LogLevel.Info >= log.level) {
                        log.sink.write(LogLevel.Info, TAG, "There is nothing to update")
                    }
                }

                // The last write keeps the most recently published counters and marks the run
                // finished.
                syncStats.updateStat(syncStat.copy(
                    status = "Done"
                ))
            } catch (e: Exception) {
                if (LogLevel.Error >= log.level) {
                    log.sink.write(LogLevel.Error, TAG, e.formatErrorMessage("sync failed"))
                }
                // Stores the exception's class and message only when a row exists; the counters
                // keep their last published values.
                if (syncStat.id > 0) {
                    syncStats.updateStat(syncStat.copy(
                        status = "${e.javaClass.simpleName}: ${e.message}"
                    ))
                }
            }
        } else {
            if (LogLevel.Warning >= log.level) {
                log.sink.write(LogLevel.Warning, TAG, "Not enough permissions to sync contacts")
            }
        }
    }
}
