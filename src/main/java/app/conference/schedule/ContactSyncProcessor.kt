/*
 * Runs one of several unrelated operations chosen by the kind integer: apply turns schedule edits,
 * contact-creation requests, contact-list pairs, contact updates, lookup responses or online flags
 * into Rx values. The same instance can also report camera surface results, hold per-tool-type
 * values for touch events, or lazily build match group values. All of these share only target,
 * kind and extra, which the constructors set. Each branch casts these fields to fixed types, so a
 * caller must build the instance with the constructor or arguments whose types that branch
 * expects, or the cast throws ClassCastException. The extra field is the only mutable state, and
 * groupValues uses it as a lazy cache.
 */
package app.conference.schedule

import io.reactivex.rxjava3.plugins.RxJavaPlugins
import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import android.content.Context
import android.net.Uri
import android.view.MotionEvent
import android.view.Surface

import androidx.camera.core.SurfaceRequest
import androidx.core.util.Preconditions

import callbacks.ContactFailureHandler

import com.telvafen.myphone.proto.ActionType
import com.telvafen.myphone.proto.Contact as ProtoContact
import com.telvafen.myphone.proto.ContactAddedByEnum
import com.telvafen.myphone.proto.ContactType
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.RequestUpdateContact
import com.telvafen.syronor.contacts.ImmutableContact

import common.ContactEntry
import common.EntryUpdater
import app.desktop.LogLevel

import app.contacts2.ContactCategory
import contacts.ContactComparator
import contacts.ContactCreation
import app.contacts2.ContactEditor
import contacts.ContactListSource
import contacts.ContactMappers
import app.contacts2.ContactRepository
import contacts.ContactTarget
import app.contacts2.ContactUtils
import app.contacts2.ContactsResponse
import app.contacts2.CreateContactRequest
import contacts.CreationDone
import contacts.CreationStarted
import app.contacts2.DeleteContact
import app.contacts2.LookupService2
import contacts.MergedContacts
import app.contacts2.RequestParams
import app.contacts2.SearchParams
import app.contacts2.grouped
import app.contacts2.paged
import app.contacts2.asyncLookup
import app.contacts2.query
import app.contacts2.showAll
import app.contacts2.targets
import app.contacts2.photoUri
import app.contacts2.contact
import app.contacts2.value

import crm.CrmActions

import filters.KeyFilter

import helpers.ScheduleSuppliers

import io.reactivex.rxjava3.core.Observable

import java.util.Arrays
import java.util.Optional
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Matcher

import myphone.ContactUpdate
import myphone.NotificationMappers
import myphone.ParticipantsUpdate

import presence.PresenceMappers
import presence.PresenceRepository

import status.ContactStatusViewModel

import app.shared.ErrorFormatter
import com.google.protobuf.ByteString

/**
 * The kind chosen by the constructor selects which branch apply runs and how target and extra
 * are read; every cast depends on that pairing.
 */
class ContactSyncProcessor(
    val target: Any?,
    val kind: Int,
    var extra: Any?,
) : Function<Any, Any>, androidx.camera.core.impl.utils.futures.FutureCallback<Void> {

    /**
     * Builds target with i4.c_2 from the context, default GoogleApi settings and telemetry options
     * naming the API shown, and uses kind 6. Extra starts as an AtomicLong holding -1.
     */
    constructor(context: Context) : this(
        i4.c_2(
            context,
            i4.c_2.i,
            com.google.android.gms.common.internal.TelemetryLoggingOptions.builder().setApi("mlkit:vision").build(),
            com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS,
        ),
        6,
        AtomicLong(-1L),
    )

    /**
     * Uses kind 8 and a new c7.e_2 as extra, then calls app.util.O4_2.a() once the primary
     * constructor has run.
     */
    constructor(options: t1.r_2) : this(options, 8, c7.e_2()) {
        app.util.O4_2.a()
    }

    // One slot per MotionEvent tool type, with the given value as fallback.
    constructor(defaultValue: Any?) : this(Arrays.asList<Any?>(null, null, null, null, null), 7, defaultValue)

    /**
     * Keeps the matcher as target with kind 5. Extra starts null, so the first groupValues call
     * builds and stores its value.
     */
    constructor(matcher: Matcher, input: CharSequence) : this(matcher, 5, null)

    /**
     * Reads only the first pointer's tool type and uses it as an index into the five-slot list
     * made by the defaultValue constructor. An empty slot falls back to extra. For example, a
     * stylus event has tool type 2, and if nothing was set for slot 2 it returns the default.
     */
    fun findForToolType(event: MotionEvent): Any? {
        val toolType = event.getToolType(0)
        return (target as List<*>)[toolType] ?: extra
    }

    // Each kind is a separate operation sharing this class.
    override fun apply(input: Any): Any {
        // Kinds 0 to 4 have their own branches. Every other kind takes the final presence branch,
        // so target and extra must then be a ContactStatusViewModel and a ContactEntry.
        return when (kind) {
            // Sends the edited participants for the meeting's pin through the schedule service's
            // client. When the update completes, the Completable becomes a Single whose value
            // ScheduleSuppliers builds from the edit.
            0 -> {
                val scheduleState = input as ScheduleState
                val scheduleService = (target as ScheduleViewModel).scheduleService
                val pin = scheduleState.meeting.pin
                val edit = extra as ParticipantEdit
                val meetingId = edit.meetingId
                val completable = (scheduleService as ScheduleServiceImpl).client
                    .update(pin, ParticipantsUpdate(meetingId, pin, edit.participants))
                // onAssembly lets any global RxJava assembly hook wrap the Single before it is
                // returned.
                RxJavaPlugins.onAssembly(completable.toSingle(ScheduleSuppliers(17, edit)))
            }
            // Builds one Observable per contact target in the request, with target as the
            // ContactEditor and extra as the ContactRepository. Each Observable emits a
            // CreationStarted record and then either a CreationDone record or the failure
            // handler's value. All of them are merged into one stream.
            1 -> {
                val request = input as CreateContactRequest
                val observables = request.targets.map { contactTarget ->
                    val addedBy = contactTarget.addedBy
                    val photoUri = request.photoUri
                    val uriString = photoUri.toString()
                    // Each target gets its own copy of the contact, carrying that target's
                    // contactType and addedBy and the photo Uri as text, so one request can yield
                    // differently typed contacts.
                    val contact = request.contact.copy(
                        contactType = contactTarget.contactType,
                        pictureUrl = uriString,
                        addedBy = addedBy,
                    )
                    val editor = target as ContactEditor
                    val editorLogger = editor.logger
                    val tag = editor.tag()
                    // The level check runs first, so the message string is only built when Debug
                    // output is enabled.
                    if (editorLogger.level <= LogLevel.Debug) {
                        editorLogger.writer.write(LogLevel.Debug, tag, "Adding a $contactTarget contact")
                    }
                    val repository = extra as ContactRepository
                    // A positive id marks an existing contact. For example, id 42 is sent as
                    // Updated with id 42, while id 0 or -1 is sent as Inserted with id 0.
                    val action = if (contact.id > 0) ActionType.Updated else ActionType.Inserted
                    val requestBuilder = RequestUpdateContact.newBuilder()
                    // Each copyOnWrite() call comes before a write to the builder's message, and no field is
                    // set without one.
                    requestBuilder.copyOnWrite()
                    RequestUpdateContact.setAction(requestBuilder.instance as RequestUpdateContact, action)
                    val isUpdate = contact.id > 0
                    val contactBuilder = ProtoContact.newBuilder()
                    contactBuilder.copyOnWrite()
                    ProtoContact.setAction(contactBuilder.instance as ProtoContact, ActionType.FullUpdate)
                    val id = if (isUpdate) contact.id else 0
                    contactBuilder.copyOnWrite()
                    ProtoContact.setId(contactBuilder.instance as ProtoContact, id)
                    // The generated forNumber returns null when the app enum's numeric value has
                    // no matching proto constant.
                    val contactType = ContactType.forNumber(contact.contactType.value)
                    contactBuilder.copyOnWrite()
                    ProtoContact.setContactType(contactBuilder.instance as ProtoContact, contactType)
                    val contactAddedBy = ContactAddedByEnum.forNumber(contact.addedBy.value)
                    contactBuilder.copyOnWrite()
                    ProtoContact.setAddedBy(contactBuilder.instance as ProtoContact, contactAddedBy)
                    contactBuilder.copyOnWrite()
                    ProtoContact.setFirstName(contactBuilder.instance as ProtoContact, contact.firstName)
                    contactBuilder.copyOnWrite()
                    ProtoContact.setLastName(contactBuilder.instance as ProtoContact, contact.lastName)
                    contactBuilder.copyOnWrite()
                    ProtoContact.setCompany(contactBuilder.instance as ProtoContact, contact.company)
                    contactBuilder.copyOnWrite()
                    ProtoContact.setTitle(contactBuilder.instance as ProtoContact, contact.title)
                    contactBuilder.copyOnWrite()
                    ProtoContact.setDepartment(contactBuilder.instance as ProtoContact, contact.department)
                    // Maps each communication entry to a proto field by its requestOrdinal.
                    // Ordinals with no case, such as 4 or 9, are dropped. A later entry with the
                    // same ordinal overwrites an earlier one.
                    for (info in contact.communication) {
                        when (info.type.requestOrdinal) {
                            1 -> {
                                contactBuilder.copyOnWrite()
                                ProtoContact.setMobile(contactBuilder.instance as ProtoContact, info.value)
                            }
                            2 -> {
                                contactBuilder.copyOnWrite()
                                ProtoContact.setMobile2(contactBuilder.instance as ProtoContact, info.value)
                            }
                            3 -> {
                                contactBuilder.copyOnWrite()
                                ProtoContact.setHome(contactBuilder.instance as ProtoContact, info.value)
                            }
                            5 -> {
                                contactBuilder.copyOnWrite()
                                ProtoContact.setHome2(contactBuilder.instance as ProtoContact, info.value)
                            }
                            6 -> {
                                contactBuilder.copyOnWrite()
                                ProtoContact.setBusiness(contactBuilder.instance as ProtoContact, info.value)
                            }
                            7 -> {
                                contactBuilder.copyOnWrite()
                                ProtoContact.setBusiness2(contactBuilder.instance as ProtoContact, info.value)
                            }
                            8 -> {
                                contactBuilder.copyOnWrite()
                                ProtoContact.setEmail(contactBuilder.instance as ProtoContact, info.value)
                            }
                            10 -> {
                                contactBuilder.copyOnWrite()
                                ProtoContact.setOther(contactBuilder.instance as ProtoContact, info.value)
                            }
                            11 -> {
                                contactBuilder.copyOnWrite()
                                ProtoContact.setBusinessFax(contactBuilder.instance as ProtoContact, info.value)
                            }
                            else -> {}
                        }
                    }
                    val protoContact = contactBuilder.build() as ProtoContact
                    requestBuilder.copyOnWrite()
                    RequestUpdateContact.setContact(requestBuilder.instance as RequestUpdateContact, protoContact)
                    // Only a non-empty photo Uri triggers the read, so a request without a picture
                    // sends no photo field.
                    if (photoUri != Uri.EMPTY) {
                        try {
                            repository.context.contentResolver.openInputStream(photoUri).use { stream ->
                                // Read the picture in chunks that double in size up to 8 KiB.
                                val chunks = ArrayList<ByteString>()
                                // Each pass fills a buffer of chunkSize bytes, stopping early at
                                // end of stream, and keeps any bytes it got. The size starts at
                                // 256 and doubles after each non-empty chunk, up to 8192. For a
                                // 700-byte image: the first chunk holds 256 bytes, the second
                                // holds 444 of 512, and the third pass reads nothing, so 700 bytes
                                // from two chunks are joined.
                                var chunkSize = 256
                                while (true) {
                                    val buffer = ByteArray(chunkSize)
                                    var offset = 0
                                    while (offset < chunkSize) {
                                        // read returns -1 at end of stream. It may return fewer
                                        // bytes than asked, which is why the inner loop keeps
                                        // reading until the buffer is full.
                                        val read = stream!!.read(buffer, offset, chunkSize - offset)
                                        if (read == -1) {
                                            break
                                        }
                                        offset += read
                                    }
                                    val chunk = if (offset == 0) null else ByteString.copyFrom(buffer, 0, offset)
                                    if (chunk != null) {
                                        chunks.add(chunk)
                                        chunkSize = Math.min(chunkSize * 2, 8192)
                                        continue
                                    }
                                    val size = chunks.size
                                    // An empty stream still sets the photo, as ByteString.EMPTY.
                                    val photo = if (size == 0) ByteString.EMPTY else ByteString.copyFrom(chunks)
                                    requestBuilder.copyOnWrite()
                                    RequestUpdateContact.setPhoto(requestBuilder.instance as RequestUpdateContact, photo)
                                    break
                                }
                            }
                        } catch (e: Exception) {
                            val errorTag = ContactUtils.TAG
                            val repositoryLogger = repository.logger
                            if (repositoryLogger.level <= LogLevel.Error) {
                                val message = ErrorFormatter.formatError(e, "createContact: failed to open the image stream", false)
                                repositoryLogger.writer.write(LogLevel.Error, errorTag, message)
                            }
                        }
                    }
                    val updateRequest = requestBuilder.build()
                    val response = repository.myPhone.send(updateRequest)
                    // The reply's value is discarded, and only completion or error is used.
                    var completion: Completable = response.ignoreElement()
                    if (contactTarget == ContactTarget.Crm) {
                        // For the Crm target only, CrmActions runs with the editor once the send
                        // completes.
                        completion = completion.doOnComplete(CrmActions(6, editor))
                    }
                    val created = completion.toSingleDefault(ContactCreation(contactTarget, contact, photoUri, CreationDone))
                    val failureHandler = ContactFailureHandler(contactTarget, contact, request, 20)
                    // onErrorReturn turns a failed send into the failure handler's value. One
                    // target's error therefore does not end the merged stream or cancel the other
                    // targets.
                    val observable = created.onErrorReturn(failureHandler).toObservable()
                    // concat emits the started record as soon as it is subscribed, before the
                    // send's outcome is known.
                    Observable.concat(
                        Observable.just(ContactCreation(contactTarget, contact, photoUri, CreationStarted)),
                        observable,
                    )
                }
                val merged = Observable.fromIterable(observables)
                // Flattens the per-target streams with RxSchedulers.IDENTITY as the mapper.
                // maxConcurrency is Integer.MAX_VALUE, so every target's stream is subscribed at
                // once and their events may interleave. delayErrors is false.
                merged.flatMap(RxSchedulers.IDENTITY as Function<Any, Observable<Any>>, false, Integer.MAX_VALUE, Flowable.bufferSize())
            }
            2 -> {
                // Expects the pair as server contacts first, then Android contacts. Target must be
                // a ContactListSource and extra the SearchParams.
                val (serverContacts, androidContacts) = input as Pair<ContactsResponse, ContactsResponse>
                val params = extra as SearchParams
                // Sorting happens only when the results are neither grouped nor paged. For
                // example, with paged true the list keeps server contacts first, then Android
                // contacts, in their received order.
                val sort = !params.grouped && !params.paged
                val source = target as ContactListSource
                val logger = source.logger
                if (logger.level <= LogLevel.Verbose) {
                    logger.writer.write(
                        LogLevel.Verbose,
                        ContactListSource.TAG,
                        "joining ${serverContacts.contacts.size} server contacts + " +
                            "${androidContacts.contacts.size} android contacts, sort = $sort",
                    )
                }
                val joined = serverContacts.contacts + androidContacts.contacts
                val result = if (sort) joined.sortedWith(ContactComparator(0)) else joined
                // The merged result carries both sources' states alongside the joined list.
                MergedContacts(result, serverContacts.state, androidContacts.state, true)
            }
            3 -> {
                // Turns one pushed contact update into a Maybe. A full update becomes a converted
                // contact if its category passes the filter, a deletion becomes a DeleteContact,
                // and any other action completes empty.
                val (session, contact) = input as ContactUpdate
                val repository = target as ContactRepository
                val logger = repository.logger
                val tag = ContactUtils.TAG
                if (logger.level <= LogLevel.Debug) {
                    logger.writer.write(LogLevel.Debug, tag, "received contact update - $contact")
                }
                when (contact.action) {
                    ActionType.FullUpdate -> {
                        // Picks the category from the contact type's ordinal and, for company and
                        // personal contacts, from who added them. An unlisted ordinal or addedBy
                        // value throws NoWhenBranchMatchedException out of apply.
                        val category = when (contact.contactType.ordinal) {
                            0 -> ContactCategory.Extension
                            1 -> when (contact.addedBy) {
                                ContactAddedByEnum.Pbx -> ContactCategory.Company3cx
                                ContactAddedByEnum.Crm -> ContactCategory.CompanyCrm
                                ContactAddedByEnum.M365 -> ContactCategory.CompanyM365
                                ContactAddedByEnum.Google -> ContactCategory.CompanyGoogle
                                else -> throw NoWhenBranchMatchedException()
                            }
                            2 -> when (contact.addedBy) {
                                ContactAddedByEnum.Pbx -> ContactCategory.Personal3cx
                                ContactAddedByEnum.Crm -> ContactCategory.PersonalCrm
                                ContactAddedByEnum.M365 -> ContactCategory.PersonalM365
                                ContactAddedByEnum.Google -> ContactCategory.PersonalGoogle
                                else -> throw NoWhenBranchMatchedException()
                            }
                            3 -> ContactCategory.Bridged
                            // This return leaves apply itself, so contacts of type ordinal 4
                            // always produce an empty Maybe without any filter check.
                            4 -> return Maybe.empty<Any>()
                            5 -> ContactCategory.Department
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val params = extra as SearchParams
                        val filter = params.filter
                        if (!filter.contains(category)) {
                            if (logger.level <= LogLevel.Verbose) {
                                val firstName = contact.firstName
                                val lastName = contact.lastName
                                logger.writer.write(
                                    LogLevel.Verbose,
                                    tag,
                                    "$category contact `$firstName $lastName` skipped because of the filter $filter",
                                )
                            }
                            return Maybe.empty<Any>()
                        }
                        val settings = session.settings
                        val profile = session.account.profile
                        // With asyncLookup, conversion happens in the Single that convertAsync
                        // returns. Otherwise convert runs right now, during apply, and its result
                        // is wrapped.
                        val single = if (params.asyncLookup) {
                            repository.convertAsync(contact, profile, params.query, params.showAll, settings.contactOptions)
                        } else {
                            Single.just(
                                ContactRepository.convert(contact, profile, params.query, params.showAll, settings.contactOptions),
                            )
                        }
                        single.map(ContactMappers.wrapContact).toMaybe()
                    }
                    ActionType.Deleted -> {
                        // The deletion key is built from the id, display name, origin and CRM
                        // data, so it can only match a stored contact whose key came from the same
                        // values.
                        val key = ImmutableContact.createKey(
                            contact.id,
                            ContactUtils.displayName(contact),
                            ContactUtils.origin(contact),
                            contact.crmContactData,
                        )
                        Maybe.just(DeleteContact(key))
                    }
                    else -> Maybe.empty()
                }
            }
            4 -> {
                // Yields an Optional: it is empty when the response carries no contact or the
                // contact fails the number match. Target must be a LookupService2 and extra the
                // RequestParams.
                val response = input as GenericMessage
                if (!response.lookupContactResponse.hasContact()) {
                    Optional.empty<Any?>()
                } else {
                    val contact = response.lookupContactResponse.contact
                    val service = target as LookupService2
                    // Lookup counts as disabled when there is no current session or it has no
                    // settings.
                    val lookupEnabled = service.sessions.current()?.settings()?.lookupEnabled ?: false
                    if (service.matches(contact, (extra as RequestParams).number, lookupEnabled)) {
                        Optional.of((service.repository as ContactRepository).fromProto(contact))
                    } else {
                        Optional.empty<Any?>()
                    }
                }
            }
            else -> {
                // Emits the given online flag first, then statuses derived from notifications
                // whose key matches the entry.
                val online = input as Boolean
                val presence = (target as ContactStatusViewModel).presence
                val entry = extra as ContactEntry
                val key = entry.key()
                val myPhone = (presence as PresenceRepository).myPhone
                val updates = myPhone.notifications()
                    .filter(KeyFilter(12, key, false))
                    .switchMap(NotificationMappers.toPresence as Function<Any, ObservableSource<Any>>)
                    .map(PresenceMappers.toStatus)
                    .distinctUntilChanged()
                // EntryUpdater runs for each derived status, but not for the initial online value,
                // which is concatenated outside this chain.
                val tracked = updates.doOnNext(EntryUpdater(entry, 2))
                Observable.concat(Observable.just(online), tracked)
            }
        }
    }

    /**
     * Reports to the target consumer that the Surface held in extra was used successfully.
     */
    override fun onSuccess(result: Void?) {
        (target as androidx.core.util.Consumer<Any?>).accept(SurfaceRequest.Result.of(SurfaceRequest.Result.RESULT_SURFACE_USED_SUCCESSFULLY, extra as Surface))
    }

    /**
     * Builds the MatchGroupValues on the first call and stores it in extra. Later calls return the
     * same object.
     */
    fun groupValues(): List<*> {
        if (extra as MatchGroupValues? == null) {
            extra = MatchGroupValues(this)
        }
        return extra as MatchGroupValues
    }

    /**
     * Only tool types 0 to 4 are accepted, and a bad index throws IllegalArgumentException. Each
     * slot may be set once, so setting a filled slot again throws IllegalStateException.
     */
    fun setForToolType(toolType: Int, value: Any?) {
        Preconditions.checkArgument(toolType >= 0 && toolType <= 4)
        @Suppress("UNCHECKED_CAST")
        val slots = target as MutableList<Any?>
        Preconditions.checkState(slots[toolType] == null, null)
        slots[toolType] = value
    }

    /**
     * Only a cancelled request is an expected failure. Any other throwable fails checkState with
     * IllegalStateException before the consumer is called, so the consumer is not told of that
     * failure.
     */
    override fun onFailure(t: Throwable) {
        Preconditions.checkState(
            t is SurfaceRequest.RequestCancelledException,
            "Camera surface session should only fail with request cancellation. Instead failed due to:\n$t",
        )
        (target as androidx.core.util.Consumer<Any?>).accept(SurfaceRequest.Result.of(SurfaceRequest.Result.RESULT_REQUEST_CANCELLED, extra as Surface))
    }
}
