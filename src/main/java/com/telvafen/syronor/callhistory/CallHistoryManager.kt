/*
 * Supplies the call-history screen with its pages and with the actions offered for each entry.
 * loadPages builds a CallHistoryPageLoader from the search-text and next-page streams and starts
 * it again whenever the profile stream emits. loadPage fetches a single page through the
 * controller held by the CallHistoryService. setQueueCallDealStatus sends the protocol request for
 * a queued call's dealing status. buildActions turns an entry's flags and non-empty fields into an
 * ordered action list. refreshRequests is the one shared signal that a server-side change needs
 * the history loaded again.
 */
package com.telvafen.syronor.callhistory

import android.content.Context
import app.blocklist.BlockService
import app.chat2.ChatsService as ChatsApi
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.QueueCallDealStatus
import com.telvafen.myphone.proto.requestSetQueueCallData
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.R
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.chats.sms.CreateSmsBinder
import com.telvafen.syronor.dialer.keypad.KeypadVm
import com.telvafen.util.asserts.Asserts
import com.telvafen.widget.ErrorMessage
import app.callhistory.CallHistoryListData
import app.callhistory.CallHistoryMarker
import app.callhistory.CallHistoryPresentationItem
import history.CallHistoryPresenter
import app.callhistory.CallHistoryService
import app.callhistory.CallHistoryStatus
import app.callhistory.CallHistoryType2
import history.DealStatusUpdate
import history.PresenterFunction
import historytasks.PageRequestFunction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import paging.CallHistoryPageLoader
import app.presence.PresenceService
import rxcompletable.CompletableAdapter
import rxcompletable.CompletableStream
import rxcore.SingleStream
import rxmain.UiScheduler
import rxops.FirstItemSingle
import rxsingle.SingleOperator
import disposables.DisposableBag
import app.queues.adapter.SmsPresenter
import app.shared.ControllerObservables

/**
 * loadPage and setQueueCallDealStatus cast the callHistoryService argument to CallHistoryService,
 * so both throw ClassCastException if the marker given here is any other type.
 */
class CallHistoryManager(private val context: Context,
                         private val callHistoryService: CallHistoryMarker,
                         private val profileRegistry: ProfileRegistry,
                         val presenceService: PresenceService,
                         private val blockService: BlockService,
                         val chatsService: ChatsApi,
                         private val smsPresenter: SmsPresenter,
                         private val myPhoneController: IMyPhoneController,
                         private val schedulers: SchedulerProvider,
                         private val keypadVm: KeypadVm,
                         private val asserts: Asserts,
                         val log: Logger) :
	CallHistoryPresenter {

	private val disposables = DisposableBag()

	/** The history source the pages and deletes go through (a CallHistoryService). */
	val service: CallHistoryMarker
		get() = callHistoryService

	/** Signals that the shown history changed on the server (a delete) and is to be loaded again. */
	val refreshRequests: PublishSubject<Unit> = PublishSubject.create()

	/** Whether SMS can be sent (the list offers its SMS action only then), again on each change. */
	val smsEnabled: Observable<Boolean>
		get() = smsPresenter.observeChats().map { it as Boolean }

	/** The history changed on the server: the screen reloads (its loader's changes). */
	val changes: Observable<Unit> get() = refreshRequests

	/** The server's missed-call counter: the state it is read from and its reset. */
	val store = app.callhistory.MissedCallsStore(myPhoneController)

	companion object Statics {
		val TAG = "VoipApp." + "CallHistoryPresenter"

		// Builds the list state shown when loading fails: no items, and every capability flag off,
		// so no chat, SMS, block or dual actions appear. Profile id, type and search text are
		// kept. The message is taken from the localized message, then the plain message, then the
		// generic load-failed string, so an exception with no message still shows text.
		fun toErrorState(manager: CallHistoryManager,
		                 pageId: String,
		                 typeDesire: CallHistoryType2,
		                 filterDesire: String,
		                 e: Throwable): CallHistoryListData {
			return CallHistoryListData(
				listOf(),
				ErrorMessage(e.localizedMessage ?: e.message
				?: manager.context.getString(R.string.errmsg_load_failed)),
				isChatEnabled = false,
				isSmsEnabled = false,
				canBlockNumbers = false,
				isDualAction = false,
				profileGuid = pageId,
				type = typeDesire,
				searchText = filterDesire
			)
		}
	}

	/**
	 * switchMap drops the page stream for the previous profile as soon as a new one is emitted, so
	 * pages from an old profile never reach the result. requestedSearch is passed on unchanged and
	 * may be null.
	 */
	fun loadPages(type: CallHistoryType2,
	              pageSize: Int,
	              searchTextStream: Observable<String>,
	              nextPageStream: Observable<*>,
	              requestedSearch: String?): Observable<CallHistoryListData> {

		return profileRegistry.profileStream
			.switchMap(CallHistoryPageLoader(this,
				nextPageStream,
				searchTextStream,
				type,
				pageSize,
				requestedSearch))
	}

	/**
	 * Chains the controller's ready stream, through FirstItemSingle, with a PageRequestFunction
	 * that carries type, offset, page size and search. For offset 40 and pageSize 20, those two
	 * numbers go into the request as given. The chain is scheduled with the UI scheduler and
	 * transformed by PresenterFunction bound to this manager.
	 */
	fun loadPage(type: CallHistoryType2, pageSize: Int, offset: Int, requestedSearch: String?): SingleOperator {
		val service = callHistoryService as CallHistoryService
		val readyStream = ControllerObservables.readyStream(service.controller)
		val firstItem = FirstItemSingle(readyStream)
		val pageRequest = PageRequestFunction(service, type, offset, pageSize, requestedSearch)
		val page: SingleStream = SingleOperator(firstItem, pageRequest, 0)
		return page.scheduleOn(UiScheduler.get()).transform(PresenterFunction(this, 1))
	}

	fun setQueueCallDealStatus(queueCallId: Int, queueNumber: String, dealingStatus: CallHistoryStatus): CompletableStream {
		val service = callHistoryService as CallHistoryService
		val request = requestSetQueueCallData {
			callId = queueCallId
			this.queueNumber = queueNumber
			// The dealing status maps onto the protocol value by position
			dealStatus = when (dealingStatus.ordinal) {
				// For example, ordinal 1 gives Dealing. Any entry past the third throws inside the
				// builder, so the request is never built and nothing is sent.
				0 -> QueueCallDealStatus.NotDealt
				1 -> QueueCallDealStatus.Dealing
				2 -> QueueCallDealStatus.Dealt
				else -> throw NoWhenBranchMatchedException()
			}
		}
		val response = service.controller.sendRequest(request)
		// DealStatusUpdate gets the requested dealingStatus, not a value read back from the
		// response.
		return CompletableAdapter(5, response).onResult(DealStatusUpdate(service, queueCallId, dealingStatus, 0))
	}

	/**
	 * Actions are always added in the same order: call, edit, copy, voicemail, mobile, chat, SMS,
	 * email, phonebook, block, quality, delete. An empty string field skips its action. For
	 * example, an Abandoned entry with an empty email gets neither Email nor Delete.
	 */
	fun buildActions(item: CallHistoryPresentationItem,
	                 type: CallHistoryType2,
	                 allowSendingSmses: Boolean,
	                 allowBlocking: Boolean): ArrayList<CallHistoryContract.Action> {
		val actions = ArrayList<CallHistoryContract.Action>()

		val number = item.partyNumber
		// Calling needs both the flag and a non-null dealing status.
		if (item.canBeCalled && item.dealingStatus != null) {
			actions.add(CallHistoryContract.Action.Call(number, item.displayName))
		}

		if (item.canEditBeforeCall) {
			actions.add(CallHistoryContract.Action.EditAndCall(number))
		}
		if (number.isNotEmpty()) actions.add(CallHistoryContract.Action.Copy(number))
		val vm = item.vmailNumber
		if (vm.isNotEmpty()) actions.add(CallHistoryContract.Action.Voicemail(vm))
		val mobile = item.mobile
		if (mobile.isNotEmpty()) actions.add(CallHistoryContract.Action.DialMobile(mobile))

		val chatAddress = item.chatAddress
		if (chatAddress.isNotEmpty()) actions.add(CallHistoryContract.Action.Chat(chatAddress, item.displayName))
		// SMS needs both the caller's permission and a non-empty SMS number.
		if (allowSendingSmses) {
			val sms = item.smsNumber
			if (sms.isNotEmpty()) actions.add(CallHistoryContract.Action.Sms(CreateSmsBinder.Params(sms, item.displayName)))
		}
		val email = item.email
		if (email.isNotEmpty()) actions.add(CallHistoryContract.Action.Email(email))

		if (item.canAddToPhonebook) actions.add(CallHistoryContract.Action.AddToPhonebook(number))

		// Blocking needs both the caller's permission and the entry's flag. The confirmation text
		// is read from resources here.
		if (allowBlocking && item.canBlock) {
			actions.add(CallHistoryContract.Action.Block(number, context.getString(R.string.title_confirm_block)))
		}

		val callId = item.itemId
		// The report is either fetched or shown, never both, and it is shown only when one exists.
		if (item.canRequestQuality) {
			actions.add(CallHistoryContract.Action.FetchQualityReport(callId))
		} else {
			item.qualityReport?.let {
				actions.add(CallHistoryContract.Action.ShowQualityReport(it.summary, it.score))
			}
		}

		// Abandoned lists never offer Delete.
		if (type != CallHistoryType2.Abandoned) {
			actions.add(CallHistoryContract.Action.Delete(item.itemId, context.getString(R.string.confirm_history_delete)))
		}
		return actions
	}
}
