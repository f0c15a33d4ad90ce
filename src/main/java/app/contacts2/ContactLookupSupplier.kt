/*
 * Builds, on each get(), a Single that resolves a query to an optional contact on the given
 * service, and a blank query resolves to an empty Optional at once. The e-mail path takes the
 * first emission of the service's contacts source, matches it on the background scheduler, handles
 * errors through LookupErrorHandler with an empty fallback and delivers on the main thread. The
 * phone path needs the ReadContacts permission and checks the service cache under its lock. It
 * then asks the platform PhoneLookup provider for a contact id and maps the contacts source to
 * that id through a ResultCacher keyed by the query. Misses and exceptions yield the service's
 * empty-contact Single.
 */
package app.contacts2

import android.net.Uri
import android.provider.ContactsContract
import callbacks.ValueSupplier
import app.desktop.LogLevel
import core.ResultCacher
import java.util.Optional
import mapping.ContactByIdMapper
import operators.HandlerSingle
import operators.MappingSingle
import permissions.Permission
import io.reactivex.rxjava3.core.Single
import scheduling.MainThreadScheduler
import streams.FirstItemSingle
import app.shared.ControllerObservables

class ContactLookupSupplier(private val query: String, private val service: AndroidContactsService, private val kind: Int) : ValueSupplier<Any> {

    // kind 0 looks the query up as an e-mail address, any other kind as a phone number
    override fun get(): Any {
        return when (kind) {
            0 -> {
                if (query.isBlank()) {
                    Single.just(Optional.empty<Any>())
                } else {
                    val observable = ControllerObservables.observe(service.contactsSource)
                    val firstContacts = FirstItemSingle(observable)
                    // Matching then runs off the main thread, because the source may hold many
                    // contacts.
                    val onBackground = firstContacts.deliverOn(service.schedulerProvider.background())
                    val matched = MappingSingle(onBackground, CodecWrapper(service, 0, query), 0)
                    HandlerSingle(matched, LookupErrorHandler(service, 0), 1)
                        .orElse(Optional.empty<Any>())
                        .deliverOn(MainThreadScheduler.get())
                }
            }
            else -> {
                if (query.isBlank()) {
                    Single.just(Optional.empty<Any>())
                } else if (!service.permissions.isGranted(Permission.ReadContacts)) {
                    Single.just(Optional.empty<Any>())
                } else {
                    // Reads are locked on the cache, just like the write that records a miss, so
                    // both paths see a consistent entry.
                    val cached = synchronized(service.cache) { service.cache.get(query) }
                    if (cached != null) {
                        Single.just(cached)
                    } else {
                        // Encoding keeps characters such as '+' or spaces inside a single path
                        // segment of the filter URI.
                        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(query))
                        val logger = service.logger
                        // The level check avoids building the message string unless Debug logging
                        // is enabled.
                        if (logger.level <= LogLevel.Debug) {
                            logger.writer.log(LogLevel.Debug, AndroidContactsService.TAG, "****** resolving local contact: $query")
                        }
                        // The provider query runs right away on the thread that calls get(), not
                        // when the Single is subscribed.
                        try {
                            // use closes the cursor after the block, even if the block throws.
                            service.context.contentResolver
                                .query(uri, arrayOf("contact_id"), null, null, null)
                                .use { cursor ->
                                    if (cursor == null || !cursor.moveToFirst()) {
                                        // Remember the miss so the number is not queried again
                                        synchronized(service.cache) {
                                            service.cache.put(query, service.emptyContact)
                                        }
                                        service.emptyContactSingle
                                    } else {
                                        // Only contact_id was requested, so the column index is
                                        // always found; just the first matching row is used.
                                        val contactId = cursor.getLong(cursor.getColumnIndex("contact_id"))
                                        val observable = ControllerObservables.observe(service.contactsSource)
                                        val firstContacts = FirstItemSingle(observable)
                                        val onBackground = firstContacts.deliverOn(service.schedulerProvider.background())
                                        // The returned Single is a mapping over the contacts
                                        // source by that id.
                                        val found = MappingSingle(onBackground, ContactByIdMapper(service, contactId, 5), 0)
                                            .deliverOn(MainThreadScheduler.get())
                                        HandlerSingle(found, ResultCacher(service, 16, query), 3)
                                    }
                                }
                        } catch (e: Exception) {
                            // Any failure of the query, such as a revoked permission, is logged
                            // and resolves to the empty contact without caching the miss.
                            val errorLogger = service.logger
                            if (errorLogger.level <= LogLevel.Error) {
                                errorLogger.writer.log(LogLevel.Error, AndroidContactsService.TAG, "failed to resolve contact for $query")
                            }
                            service.emptyContactSingle
                        }
                    }
                }
            }
        }
    }
}
