/*
 * Picks one deferred action by caseId, casts owner and payload to the types that action needs, and
 * returns its result. Case 0 returns a plain value. The other cases return an Rx Completable,
 * Single, Observable or Maybe that does its remaining work only when subscribed. The cases cover
 * joining async results, parsing BLF XML, applying a chat list diff, preparing chat menu actions,
 * starting a chat download, reading file-upload input, validating a conference schedule, building
 * a contact from a form, and a cached batch number lookup. No state is shared between cases; each
 * reads only its own owner and payload.
 */
package app.dispatch4

import io.reactivex.rxjava3.core.Completable
import app.reactive.maybe.MappedMaybe
import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import android.net.Uri
import android.util.Log
import android.util.Xml
import androidx.recyclerview.widget.LinearLayoutManager
import app.blf.BlfFunction
import app.blf.BlfService
import app.blocklist.RemoteNumberBlocker
import app.push.CallbackHandler
import app.chat.upload.PopupMenuController
import app.chat2.Chat
import app.chat2.ChatMessagesPresenter2
import app.chat2.ChatPresenter
import app.chat2.ChatUpdateConsumer
import app.chatlist.ChatActionsMapper
import app.chatlist.ChatDiffApplier
import app.chatlist.ChatListBinder
import app.chatlist.ChatSelectorView
import app.chatlist.ListData
import app.conference.schedule.ScheduleFormState
import app.conference.schedule.SchedulePresenter
import app.contacts2.CheckboxSetup
import app.contacts2.CommunicationType
import app.contacts2.ContactCategory
import app.contacts2.ContactSource2
import app.contacts2.LookupService2
import app.database.invalidation.ContactSearchTask
import app.desktop.AppLog
import app.desktop.LogLevel
import app.dialog.ConferenceFunction
import app.dialog.ContactFieldFactory
import chat.download.ChatDownloadWorkManager
import chat.download.DownloadParams as DownloadRequest
import app.lookup.BatchMatchMapper
import app.notifications.AdapterUpdate
import app.shared.ControllerObservables
import app.ui.MultiCallback
import app.util.ScheduleUtils
import com.telvafen.myphone.proto.ResponseSystemParameters
import com.telvafen.myphone.proto.requestBatchExactMatch
import com.telvafen.myphone.proto.requestExactMatch
import com.telvafen.syronor.R
import com.telvafen.syronor.chats.upload.FileUploadWorker
import com.telvafen.syronor.contacts.AddContactFragment
import com.telvafen.syronor.contacts.Contact
import com.telvafen.widget.ViewModeConstants
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.exceptions.CompositeException
import java.util.Calendar
import org.xmlpull.v1.XmlPullParser
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.core.SingleSource

/** Runs one of several deferred actions, selected by [caseId]. */
class DispatchCallable(
    @JvmField val owner: Any?,
    @JvmField val caseId: Int,
    @JvmField val payload: Any?,
) : Supplier<Any?> {

    /**
     * Only the branch for caseId is evaluated. Work written before a branch's returned value, such
     * as logging, thread checks, validation and error dialogs, runs eagerly inside get(). The
     * returned sources act later, once a caller subscribes.
     */
    override fun get(): Any? {
        return when (caseId) {
            0 -> {
                // The payload holds all AsyncResults, and the owner is the one whose value is
                // wanted. If the owner or its value is null, the errors of every result are joined
                // into one CompositeException and thrown. mapNotNull drops results without an
                // error, so three results with two failures give an exception wrapping those two
                // errors.
                val this_ = this.payload as List<AsyncResult>
                (this.owner as AsyncResult?)?.value
                    ?: throw CompositeException(this_.mapNotNull { it.error })
            }
            1 -> {
                // Case 1 parses the XML payload into a BLF list and returns an Observable that
                // combines controller system parameters and the profile using that list.
                val this_ = this.owner as BlfService
                val this_1 = this.payload as String
                // Parses the first BLFS element below PhoneDevice; no such element gives an empty list.
                val result = this_1.byteInputStream(Charsets.UTF_8).use { input ->
                    val parser = Xml.newPullParser()
                    // With namespaces off, tags are matched by their plain names "PhoneDevice" and
                    // "BLFS".
                    parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                    parser.setInput(input, null)
                    // nextTag moves past the prolog and whitespace to the first start tag. require
                    // then throws if the root is not PhoneDevice, so bad input fails get() itself
                    // rather than the returned Observable.
                    parser.nextTag()
                    parser.require(XmlPullParser.START_TAG, null, "PhoneDevice")

                    // The loop ends at the first END_TAG it reads. Any other START_TAG is handed
                    // to BlfFunction.skipSubtree before reading on.
                    while (parser.next() != XmlPullParser.END_TAG) {
                        // Text, comments and other non-start events are passed over.
                        if (parser.eventType != XmlPullParser.START_TAG) {
                            continue
                        }
                        if (parser.name == "BLFS") {
                            // return@use leaves the use block with the parsed list. The stream is
                            // closed either way, and the rest of the document is not read.
                            return@use BlfFunction.parseBlfs(parser)
                        }
                        BlfFunction.skipSubtree(parser)
                    }
                    emptyList()
                }
                val logger = this_.log
                // Checking the level first means the message, which embeds the whole list, is only
                // built when verbose logging is on.
                if (logger.level <= LogLevel.Verbose) {
                    logger.writer.write(LogLevel.Verbose, BlfService.TAG, "Parsed BLFs: $result")
                }
                // There are two sources here, and ContactSearchTask, built from the parsed list
                // and the service, is the combiner. Nothing is emitted until both sources have
                // emitted once. switchMap drops the previous state's updates when the controller
                // state changes. distinctUntilChanged stops repeated equal mapped parameters from
                // re-emitting.
                Observable.combineLatest(
                    ControllerObservables.observeState(this_.myPhoneController)
                        .switchMap { it.systemParamsUpdates }
                        .map(BlfFunction.RESPONSE_MAPPER as Function<Any, Any>)
                        .distinctUntilChanged(),
                    this_.profileSource.observe(),
                    ContactSearchTask(result, this_, false, 2)
                )
            }
            2 -> {
                // Case 2 applies new ListData to the chat list view and returns a Completable.
                val this_ = this.owner as ChatListBinder
                val it = this.payload as ListData
                val asserts = this_.asserts
                // A call off the main thread is reported but not stopped; the view work below
                // still runs.
                if (!asserts.threadChecker.isMainThread()) {
                    asserts.report(AssertionError("not the `main` thread"), ChatListBinder.TAG, "")
                }

                val viewMode = it.viewMode
                (this_.view as ChatSelectorView).searchLayout.setViewMode(viewMode)

                val layoutManager = (this_.view as ChatSelectorView).recyclerView.layoutManager as LinearLayoutManager
                // isTop is captured before any diff is applied, so it reflects the scroll position
                // before the change. It is passed to MultiCallback together with the layout
                // manager.
                val isTop = layoutManager.findFirstCompletelyVisibleItemPosition() == 0

                // In DEFAULT view mode, only the search layout's view mode is updated; no diff
                // runs and the adapter is left untouched.
                if (viewMode == ViewModeConstants.DEFAULT) {
                    Completable.complete()
                } else {
                    val adapter = this_.adapter
                    val items = it.items
                    // The diff is computed on the background scheduler and then applied on the
                    // main-thread scheduler (RxSchedulers.main), keeping the adapter change off the worker thread.
                    val update = Single.fromCallable(AdapterUpdate(adapter, 9, items))
                        .subscribeOn(adapter.schedulers.background())
                        .observeOn(RxSchedulers.main)
                        .map(ChatDiffApplier(adapter, items))
                    // ignoreElement turns the Single into a Completable, so both branches return
                    // the same type.
                    update.doOnSuccess(MultiCallback(this_, layoutManager, isTop, 2)).ignoreElement()
                }
            }
            3 -> {
                val this_ = this.owner as ChatMessagesPresenter2
                val it = this.payload as Chat
                // The chat title is used as the tag when reporting a wrong-thread call.
                val chatId = this_.chatTitle()
                val asserts = this_.asserts
                if (!asserts.threadChecker.isMainThread()) {
                    asserts.report(AssertionError("not the `main` thread"), chatId, "chat menu preparation")
                }
                val status = ((this_.presenter as ChatPresenter).blockService as RemoteNumberBlocker).status
                // firstOrError takes the current block status once. If the status stream completes
                // without a value, the Single fails with NoSuchElementException.
                val mapped = status.firstOrError().map(ChatActionsMapper(it, 3))
                mapped.doOnSuccess(ChatUpdateConsumer(this_, 2)).ignoreElement()
            }
            4 -> {
                // Case 4 starts a chat file download for the request held in owner, using the
                // manager in payload.
                val this_ = this.owner as DownloadRequest
                val it = this.payload as ChatDownloadWorkManager
                val TAG = ChatDownloadWorkManager.TAG
                // Logging is gated twice, by the global AppLog level and then the logger's own
                // level. With no logger installed, it falls back to android.util.Log at the same
                // priority.
                if (AppLog.logLevel <= LogLevel.Debug) {
                    val logger = AppLog.logger
                    if (logger != null) {
                        if (logger.level <= LogLevel.Debug) {
                            logger.writer.write(LogLevel.Debug, TAG, "start download [${this_.chatId}, ${this_.messageId}]")
                        }
                    } else {
                        Log.println(Log.DEBUG, TAG, "start download [${this_.chatId}, ${this_.messageId}]")
                    }
                }

                val file = this_.file
                // A request whose file string has length 0 only logs a warning and returns an
                // already completed Completable, so no download is attempted.
                when (file.length) {
                    0 -> {
                        if (AppLog.logLevel <= LogLevel.Warning) {
                            val logger = AppLog.logger
                            if (logger != null) {
                                if (logger.level <= LogLevel.Warning) {
                                    logger.writer.write(
                                        LogLevel.Warning,
                                        TAG,
                                        "start download - file is not set [${this_.chatId}, ${this_.messageId}]"
                                    )
                                }
                            } else {
                                Log.println(
                                    Log.WARN,
                                    TAG,
                                    "start download - file is not set [${this_.chatId}, ${this_.messageId}]"
                                )
                            }
                        }
                        Completable.complete()
                    }
                    else -> {
                        // firstOrError reads the downloader handle once. If the handle stream
                        // completes empty, the Completable fails with NoSuchElementException.
                        val source = it.downloader.handle.firstOrError()
                        // The download handle is resolved first; the result is observed on the
                        // main-thread scheduler (RxSchedulers.main) before the handler sees it.
                        val single = source.flatMap(ContactSearchTask(it, this_, false, 15) as Function<Any, SingleSource<Any>>)
                        // The flatMapped result is observed on RxSchedulers.main, so
                        // CallbackHandler runs on that scheduler.
                        val observed = single.observeOn(RxSchedulers.main)
                        observed.doOnSuccess(CallbackHandler(9, it, this_, file)).ignoreElement()
                    }
                }
            }
            5 -> {
                val TAG = FileUploadWorker.TAG
                // Case 5 reads the WorkManager input Data of an upload and returns a Maybe that
                // drives the upload once the session is available.
                val this_ = this.owner as FileUploadWorker
                val listResult = this.payload as androidx.work.Data
                val asserts = this_.asserts.get()
                if (!asserts.threadChecker.isMainThread()) {
                    asserts.report(
                        AssertionError("not the `main` thread"),
                        TAG,
                        "Initialization must happen on the main thread"
                    )
                }

                val logger = this_.log.get()
                val myPhoneController = this_.myPhoneController.get()
                val chatService = this_.chatService.get()

                this_.bitmapLoader.get()
                this_.imageOptimizer.get()
                // profile_guid, chat_id and file_uri_strings are required; any of them missing
                // makes get() throw IllegalArgumentException. For chat_id, -1 is the missing
                // marker, so a stored -1 is also rejected.
                val profileGuid = requireNotNull(listResult.getString("profile_guid")) {
                    "missing profile guid"
                }

                val conversationId = listResult.getInt("chat_id", -1)
                require(conversationId != -1) { "missing conversationId" }

                // The raw map is read directly. A value that is absent or not a String array gives
                // the same "missing uri" error.
                val uriStrings = listResult.keyValueMap["file_uri_strings"] as? Array<String>
                    ?: throw IllegalArgumentException("missing uri")
                // Each string must parse to a Uri with a non-null path. An opaque Uri such as
                // "tel:123" has a null path and fails with "malformed path". The order of the
                // input array is kept.
                val uris = uriStrings.mapTo(ArrayList(uriStrings.size)) {
                    val uri = Uri.parse(it)
                    requireNotNull(uri) { "malformed uri" }
                    require(uri.path != null) { "malformed path" }
                    uri
                }
                // The optional keys default as follows: caption to empty, reply_msg_id to -1, and
                // both flags to false.
                val caption = listResult.getString("caption").orEmpty()
                val replyMsgId = listResult.getInt("reply_msg_id", -1)
                val isExternalProvider = listResult.getBoolean("is_external_provider", false)
                val forceResolutionLimit = listResult.getBoolean("force_resolution_limit", false)

                if (logger.level <= LogLevel.Info) {
                    logger.writer.write(
                        LogLevel.Info,
                        TAG,
                        "doWork conversationId=$conversationId, isExternalProvider=$isExternalProvider" + ", files: " + uris.joinToString(" ")
                    )
                }

                // The !! throws if the controller is null. firstElement yields a Maybe that
                // completes empty if the session stream ends without a value.
                val session = ControllerObservables.observeSession(myPhoneController!!).firstElement()
                // All parsed inputs go into PopupMenuController, which MappedMaybe applies to the
                // session. Nothing is uploaded until the Maybe is subscribed.
                MappedMaybe(
                    session,
                    PopupMenuController(myPhoneController, logger, uris, this_, isExternalProvider, forceResolutionLimit, chatService, conversationId, caption, replyMsgId, profileGuid),
                    0
                )
            }
            6 -> {
                // Case 6 validates a schedule form, then returns a Single that hands the form to
                // ConferenceFunction once the conference controller is available.
                val this_ = this.owner as SchedulePresenter
                val it = this.payload as ScheduleFormState
                // The checks run in this order: empty title, start not in the future, end date
                // before start date, and duration out of range. Each calls throwError with a
                // string resource.
                if (it.meetingName.length == 0) {
                    this_.throwError(R.string.enter_title)
                }
                // The cutoff is now plus one second, so a start time equal to the current moment
                // is rejected.
                val earliestStart = Calendar.getInstance()
                earliestStart.add(Calendar.SECOND, 1)
                if (it.startTime.toDateTime().calendar.before(earliestStart)) {
                    this_.throwError(R.string.conference_start_date_before_today)
                }
                // Only dates are compared here. An end time earlier on the same day as the start
                // passes this check and is left to the duration check.
                if (it.endTime.toDateTime().date().before(it.startTime.toDateTime().date())) {
                    this_.throwError(R.string.conference_start_date_before_today)
                }
                // The range is inclusive. 5 and 1440 minutes pass; 4 and 1441 are rejected.
                if (ScheduleUtils.durationMinutes(it) !in 5..1440) {
                    this_.throwError(R.string.conference_schedule_duration)
                }
                val conferenceService = this_.conferenceService
                // The controller's first value is taken once. If its stream completes empty, the
                // Single fails with NoSuchElementException.
                val source = ControllerObservables.observe(conferenceService.controller).firstOrError()
                source.flatMap(ConferenceFunction(it, 4, conferenceService) as Function<Any, SingleSource<Any>>)
            }
            7 -> {
                // Case 7 builds a Contact from the add-contact form, validates it, and returns a
                // Completable.
                val this_ = this.owner as AddContactFragment
                val checkboxSetup = this.payload as CheckboxSetup
                val contact = Contact(this_.contactId, ContactSource2.Tcx)
                // The name parts go through ContactFieldFactory, which uses the isLastFirst flag
                // from the current system parameters to produce the display name.
                val fields = ContactFieldFactory.createFields(
                    this_.binding!!.firstName.text.toString(),
                    this_.binding!!.lastName.text.toString(),
                    this_.binding!!.company.text.toString(),
                    (this_.myPhoneController.state.systemParameters().value as ResponseSystemParameters).isLastFirst,
                )
                contact.firstName = fields.firstName
                contact.lastName = fields.lastName
                contact.company = fields.company
                contact.displayName = fields.displayName

                // Department and job title are trimmed, and they are set only when something
                // remains after trimming.
                val department = this_.binding!!.department.text.toString().trim()
                if (department.isNotEmpty()) {
                    contact.department = department
                }
                val title = this_.binding!!.jobTitle.text.toString().trim()
                if (title.isNotEmpty()) {
                    contact.title = title
                }

                // Each of the eight communication fields is passed to addCommunication with its
                // own type.
                AddContactFragment.addCommunication(contact, this_.binding!!.mobilePhone, CommunicationType.MOBILE)
                AddContactFragment.addCommunication(contact, this_.binding!!.mobilePhone2, CommunicationType.MOBILE2)
                AddContactFragment.addCommunication(contact, this_.binding!!.homePhone, CommunicationType.HOME)
                AddContactFragment.addCommunication(contact, this_.binding!!.businessPhone, CommunicationType.BUSINESS)
                AddContactFragment.addCommunication(contact, this_.binding!!.businessPhone2, CommunicationType.BUSINESS2)
                AddContactFragment.addCommunication(contact, this_.binding!!.email, CommunicationType.EMAIL)
                AddContactFragment.addCommunication(contact, this_.binding!!.otherPhone, CommunicationType.OTHER)
                AddContactFragment.addCommunication(contact, this_.binding!!.businessFax, CommunicationType.BUSINESS_FAX)
                // If phonebookType is set, that single category is used and the checkboxes are
                // ignored. Otherwise a category is added only when its checkbox state is Enabled
                // and the box is checked.
                val list = this_.phonebookType?.let { listOf(it) } ?: ArrayList<ContactCategory>().apply {
                    if (checkboxSetup.personalCheckboxState == CheckboxState.Enabled) {
                        if (this_.binding!!.chkPhonebookPersonal.isChecked) { add(ContactCategory.Personal) }
                    }
                    if (checkboxSetup.companyCheckboxState == CheckboxState.Enabled) {
                        if (this_.binding!!.chkPhonebookCompany.isChecked) { add(ContactCategory.Company) }
                    }
                    if (checkboxSetup.departmentCheckboxState == CheckboxState.Enabled) {
                        if (this_.binding!!.chkPhonebookDepartment.isChecked) { add(ContactCategory.Department) }
                    }
                    if (checkboxSetup.crmCheckboxState == CheckboxState.Enabled) {
                        if (this_.binding!!.chkPhonebookCrm.isChecked) { add(ContactCategory.Crm) }
                    }
                    if (checkboxSetup.m365CheckboxState == CheckboxState.Enabled) {
                        if (this_.binding!!.chkPhonebook365.isChecked) { add(ContactCategory.M365) }
                    }
                }
                // With no category selected, an error dialog is shown and an already completed
                // Completable is returned, so nothing is saved.
                if (list.isEmpty()) {
                    ErrorDialogs.show(this_, R.string.contacts_at_least_one_category_required)
                    Completable.complete()
                }
                else {
                    val viewModel = this_.viewModel
                    // The first matching rule wins. For example, if CRM is selected and the last
                    // name is empty, the CRM name error is shown even if the communication rules
                    // would also fail.
                    val errorMessage = when {
                        (contact.firstName.isEmpty() || contact.lastName.isEmpty()) &&
                            list.contains(ContactCategory.Crm) ->
                            R.string.contacts_crm_name_required
                        contact.firstName.isEmpty() && contact.lastName.isEmpty() && contact.company.isEmpty() ->
                            R.string.contacts_first_last_or_business_name_required
                        // A contact with no communications at all also hits this rule.
                        contact.communication.none { it.type.isMandatory() } ->
                            R.string.required_contact_email
                        // Each phone-type value is checked with validator rule 4; one invalid
                        // phone is enough to block saving.
                        contact.communication.any { it.type.isPhone() && !viewModel.validator.isValid(4, it.value) } ->
                            R.string.required_contact_email2
                        else -> null
                    }
                    if (errorMessage != null) {
                        ErrorDialogs.show(this_, errorMessage)
                        Completable.complete()
                    }
                    else {
                        // The view model's first uri value is taken. Then CallbackHandler receives
                        // the contact and the category list.
                        val source = this_.viewModel.uriStream.firstOrError()
                        source.doOnSuccess(CallbackHandler(this_, contact, list, 10)).ignoreElement()
                    }
                }
            }
            else -> {
                val TAG = LookupService2.TAG
                // The default branch covers every other caseId. It resolves a set of patterns
                // through the cache plus one batch exact-match request.
                val this_ = this.owner as LookupService2
                val it = this.payload as Set<String>
                val controller = this_.controller
                val it1 = controller.settings
                // If settings or features is null, the feature flag counts as false.
                val featureEnabled = it1?.features?.enabled ?: false
                var cachedCount = 0
                val cachedMap = mutableMapOf<String, Any?>()

                val nonCachedList = mutableListOf<String>()
                // A cache hit is counted even when its stored result is absent. Absent results are
                // not added to cachedMap and are not requested again. Only patterns with no cache
                // entry go to nonCachedList.
                for (pattern in it) {
                    val cachedResult = this_.cache[pattern]
                    if (cachedResult != null) {
                        cachedCount++
                        if (cachedResult.isPresent) {
                            cachedMap[pattern] = cachedResult.get()
                        }
                    }
                    else {
                        nonCachedList.add(pattern)
                    }
                }

                // The when compares the set size with cachedCount. For example, 3 patterns all
                // cached, one of them absent, return a map of 2 entries with no request. An empty
                // set also matches (0 == 0) and yields an empty map.
                when (it.size) {
                    cachedCount -> {
                        if (AppLog.logLevel <= LogLevel.Debug) {
                            val logger = AppLog.logger
                            if (logger != null) {
                                if (logger.level <= LogLevel.Debug) {
                                    logger.writer.write(LogLevel.Debug, TAG, "batch request: all from $cachedCount are cached")
                                }
                            } else {
                                Log.println(Log.DEBUG, TAG, "batch request: all from $cachedCount are cached")
                            }
                        }
                        Single.just(cachedMap)
                    }
                    else -> {
                        // One exact-match request is built per uncached pattern, in the same order
                        // as nonCachedList.
                        val idk = nonCachedList.map {
                            requestExactMatch {
                                pattern = it
                                matchType = LookupService2.faxExcludedFlags
                                fullMatch = true
                                strict = true
                                ignoreCase = true
                                enabled = true
                            }
                        }
                        if (AppLog.logLevel <= LogLevel.Debug) {
                            val logger = AppLog.logger
                            if (logger != null) {
                                if (logger.level <= LogLevel.Debug) {
                                    logger.writer.write(
                                        LogLevel.Debug,
                                        TAG,
                                        "batch request: total ${it.size}, cached $cachedCount, requesting ${idk.size}"
                                    )
                                }
                            } else {
                                Log.println(
                                    Log.DEBUG,
                                    TAG,
                                    "batch request: total ${it.size}, cached $cachedCount, requesting ${idk.size}"
                                )
                            }
                        }
                        // All per-pattern requests are sent together in one batch request.
                        val request = requestBatchExactMatch {
                            this@requestBatchExactMatch.toSearch.addAll(idk)
                        }
                        // BatchMatchMapper gets the request list and the pattern list in matching
                        // order, the service, the feature flag and cachedMap to merge into the
                        // result.
                        controller.startSession(request).map(BatchMatchMapper(idk, nonCachedList, this_, featureEnabled, cachedMap))
                    }
                }
            }
        }
    }
}

