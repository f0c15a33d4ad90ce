/*
 * A single callable type stands in for many one-argument function references: caseIndex picks a
 * branch, and that branch casts the bound receiver and the argument p0 to the types it needs. The
 * branches cover call mute, hold and retrieve, forwarding screens, bitmap loading, contact and CRM
 * lookups, re-provisioning and chat-list dialogs. Branches that start work mostly return an Rx
 * Single that does nothing until it is subscribed, and UI branches return Unit. A caseIndex that
 * does not match the receiver or argument type fails with ClassCastException at the casts, and any
 * index above 18 goes to the exact-match lookup.
 */
package app.call3

import app.reactive.completable.CompletableFrom
import androidx.fragment.app.Fragment
import app.bitmap.BitmapLoader
import app.bitmap.BitmapRaceLoader
import app.bitmap.BitmapRequest
import app.bitmap.BitmapRequestParams
import app.bitmap.DispatchFunction
import app.callables.CaseCallable
import app.callsession.CallController
import app.callsession.HoldBlock
import app.callsession.RetrieveBlock
import app.chatlist.ArchiveRequest
import app.chatlist.ChatListBinder
import app.chats.data.ContactMappers
import app.chats.data.CrmRequestKey
import app.chats.data.RemoteContactsRequester
import app.contacts2.ContactErrorLogger
import app.contacts2.ContactLookupCallable
import app.contacts2.NumberNormalizer
import app.contacts2.RemoteContactLookup
import app.contacts2.RequestParams
import app.desktop.LogLevel
import app.desktop.ProvisionDoneRunnable
import provisioning.ProvisioningInfo
import com.telvafen.syronor.ProvisionRunner
import app.desktop.ReprovisionParams
import app.dialog.args.ArgumentsBuilder
import app.dispatch2.MultiTaskRunner
import app.dispatch4.DispatchCallable
import app.dispatch4.ErrorDialogs
import app.functions.CrmCacheWriter
import app.lookup.ResultMapper
import app.callflow.MyPhoneController
import app.providers.IndexedCallable
import io.reactivex.rxjava3.core.Single
import app.collections.ListUtils
import app.rxops.SingleChain
import single.SingleMap
import app.flow.android.UiSchedulers
import app.session.NumberResolver
import app.session.ProfileWarning
import app.session.SessionHandler
import app.sessionmodel.SessionRequest
import app.tasks.CallbackDispatcher
import app.util2.BundleFactory
import com.telvafen.myphone.proto.RequestExactMatch
import com.telvafen.myphone.proto.RequestExactMatchKt
import com.telvafen.myphone.proto.RequestSearchCrmContacts
import com.telvafen.myphone.proto.RequestSearchCrmContactsKt
import com.telvafen.myphone.proto.ResponseSearchCrmContacts
import com.telvafen.syronor.chatlist.ChatListFragment
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationFragment
import com.telvafen.syronor.forwarding.destcontrol.FwdMode
import com.telvafen.syronor.forwarding.editfwprofile.EditAvailableFwProfileFragment
import com.telvafen.syronor.util.ui.TwoButtonsDialogFragment
import java.util.Optional
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier

/**
 * All constructor arguments except caseIndex go to FunctionReferenceImpl, which supplies receiver;
 * caseIndex alone decides what invoke does.
 */
class ErrorHandlerReference(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
  val caseIndex: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p0: Any?): Any? = when (caseIndex) {
    0 -> {
      (receiver as TelecomCall).updateMuteState(p0 as Boolean)
      Unit
    }
    // The mode selector is set before the destination is shown, so both reflect the same mode.
    1 -> {
      val mode = p0 as FwdMode
      val fragment = receiver as ForwardDestinationFragment
      fragment.binding().modeSelector.setMode(mode)
      fragment.showDestination(mode, fragment.binding().destinationView)
      Unit
    }
    2 -> {
      // Any Number is accepted and truncated to an Int message id.
      val messageId = (p0 as Number).toInt()
      val fragment = receiver as EditAvailableFwProfileFragment
      ErrorDialogs.showMessage(fragment, messageId)
      Unit
    }
    3 -> {
      val set = p0 as Set<*>
      val dispatcher = receiver as CallbackDispatcher
      val task = MultiTaskRunner(dispatcher, 5, set)
      // Single.defer asks the supplier for a new source on each subscription, so the tasks for the
      // id set run only when subscribed.
      Single.defer(task as Supplier<SingleSource<Any>>)
    }
    4 -> {
      val continuation = p0 as Continuation<Any?>
      val call = receiver as CallController
      val level = LogLevel.Info
      val logger = call.logger
      // The message is built and written only when the logger's minimum level is at or below Info.
      if (logger.minLevel <= level) {
        logger.writer.log(level, CallController.TAG, "doRetrieve callback (call id = \"${call.callId}\")")
      }
      // Runs the block on the main dispatcher under the caller's continuation.
      val retrieve: suspend () -> Any? = { withContext(Dispatchers.Main, RetrieveBlock(call, null)) }
      // Starts the block on the caller's continuation and returns either its result or the
      // suspension marker, so invoke acts as the body of a suspend function.
      retrieve.startCoroutineUninterceptedOrReturn(continuation)
    }
    5 -> {
      val continuation = p0 as Continuation<Any?>
      val call = receiver as CallController
      val level = LogLevel.Info
      val logger = call.logger
      if (logger.minLevel <= level) {
        logger.writer.log(level, CallController.TAG, "doHold callback (call id = \"${call.callId}\")")
      }
      // Runs the block on the main dispatcher under the caller's continuation.
      val hold: suspend () -> Any? = { withContext(Dispatchers.Main, HoldBlock(call, null)) }
      // Same pattern as retrieve, but with HoldBlock.
      hold.startCoroutineUninterceptedOrReturn(continuation)
    }
    6 -> {
      val request = p0 as BitmapRequest
      val loader = receiver as BitmapLoader
      val callable = CaseCallable(loader, 12, request)
      val single = Single.create(callable)
      // Both the subscription and the delivery of the result use the UiSchedulers.main()
      // scheduler.
      single.subscribeOn(UiSchedulers.main()).observeOn(UiSchedulers.main())
    }
    7 -> {
      val params = p0 as BitmapRequestParams
      val loader = receiver as BitmapRaceLoader
      // An empty query returns an empty Optional at once, without touching the store.
      if (params.query.length == 0) {
        Single.just(Optional.empty<Any>())
      } else {
        val source = loader.store.find(params.key)
        SingleMap(source, DispatchFunction(params, 0, loader), 0)
      }
    }
    8 -> {
      val warning = p0 as ProfileWarning
      val controller = receiver as MyPhoneController
      // handleUnsupported runs before the state update; every warning, Unsupported included, is
      // then stored.
      if (warning == ProfileWarning.Unsupported) {
        controller.handleUnsupported()
      }
      controller.warningState.update(warning)
      Unit
    }
    9 -> {
      val number = p0 as String
      val resolver = receiver as NumberResolver
      val source = resolver.repository.lookup(number)
      SingleMap(source, DispatchFunction(number, 5, resolver), 0)
    }
    10 -> (receiver as SessionHandler).process(p0 as SessionRequest)
    11 -> {
      val key = p0 as CrmRequestKey
      val requester = receiver as RemoteContactsRequester
      val level = LogLevel.Verbose
      val logger = requester.logger
      // The count is read once and used both for the log line and for the request.
      val count = key.count
      if (logger.minLevel <= level) {
        logger.writer.log(level, RemoteContactsRequester.TAG, "request CRM, count = $count")
      }
      val builder = RequestSearchCrmContacts.newBuilder()
      val dsl = RequestSearchCrmContactsKt.Dsl(builder)
      dsl.setSearch(key.query)
      dsl.setCount(count)
      val request = dsl.build()
      // A cached response for this key is returned as is; only on a miss is the request sent, with
      // CrmCacheWriter chained on the mapped response for this key.
      val cached = requester.responseCache.entries.get(key) as ResponseSearchCrmContacts?
      if (cached != null) {
        Single.just(cached)
      } else {
        val single = requester.api.send(request).map(ContactMappers.RESPONSE)
        SingleChain(single, CrmCacheWriter(requester, 19, key), 0)
      }
    }
    12 -> {
      val params = p0 as ReprovisionParams
      val runner = receiver as ProvisionRunner
      val level = LogLevel.Info
      val logger = runner.logger
      if (logger.minLevel <= level) {
        logger.writer.log(level, ProvisionRunner.TAG, "start re-provision ${ProvisioningInfo.summary()}")
      }
      val callable = IndexedCallable(runner, 25, params)
      val task = MultiTaskRunner(callable, runner)
      val completable = CompletableFrom(1, task)
      // toSingleDefault(Unit) turns the completable into a Single of Unit once it completes, after
      // ProvisionDoneRunnable has run in doOnComplete.
      completable.subscribeOn(UiSchedulers.main()).doOnComplete(ProvisionDoneRunnable(runner, 0)).toSingleDefault(Unit)
    }
    13 -> {
      val ids = p0 as Set<*>
      val fragment: Fragment = receiver as ChatListFragment
      // Exactly one selected id chooses the first message; any other count chooses the second.
      val messageId = if (ids.size == 1) 2132017640 else 2132017641
      val dialog = TwoButtonsDialogFragment(true)
      dialog.isCancelable = true
      // The request key lets the result listener recognize this dialog, and the ids travel as an
      // IntArray inside the nested data bundle.
      val args = hashMapOf<String, Any>("requestKey" to "DELETE_CHATS_CONFIRMATION")
      args["message"] = messageId
      args["data"] = BundleFactory.toBundle("DELETE_CHATS_IDS" to ListUtils.toIntArray(ids))
      dialog.arguments = ArgumentsBuilder(args).toBundle()
      dialog.show(fragment.childFragmentManager, "Chats delete confirmation")
      Unit
    }
    14 -> {
      // A Result is either a success or a failure, so only one of the two paths below runs.
      val result = p0 as Result<*>
      val fragment = receiver as ChatListFragment
      if (result.isSuccess) {
        ErrorDialogs.showMessage(fragment, 2132017384)
      }
      val error = result.exceptionOrNull()
      if (error != null) {
        (fragment.binder() as ChatListBinder).recyclerSelectionTracker.clearSelection()
        ErrorDialogs.showError(fragment, error, true)
      }
      Unit
    }
    15 -> {
      val result = p0 as Result<*>
      val fragment = receiver as ChatListFragment
      if (result.isSuccess) {
        // On success the value is cast to ArchiveRequest, and its archive flag chooses the
        // message.
        val request = result.getOrNull() as ArchiveRequest
        ErrorDialogs.showMessage(fragment, if (request.archive) 2132017376 else 2132017432)
      }
      val error = result.exceptionOrNull()
      if (error != null) {
        (fragment.binder() as ChatListBinder).recyclerSelectionTracker.clearSelection()
        ErrorDialogs.showError(fragment, error, true)
      }
      Unit
    }
    16 -> NumberNormalizer.normalize(p0 as String)
    17 -> {
      val ids = p0 as Set<*>
      val lookup = receiver as RemoteContactLookup
      val callable = DispatchCallable(lookup, 8, ids)
      val source = Single.defer(callable as Supplier<SingleSource<Any>>)
      // Errors pass through ContactErrorLogger.DEFAULT, and subscription happens on the main
      // scheduler.
      val single = SingleChain(source, ContactErrorLogger.DEFAULT, 1)
      single.subscribeOn(UiSchedulers.main())
    }
    18 -> {
      val number = p0 as String
      val lookup = receiver as RemoteContactLookup
      // The lookup for the number starts only when the Single is subscribed.
      Single.defer(ContactLookupCallable(lookup, number))
    }
    else -> {
      val params = p0 as RequestParams
      val lookup = receiver as RemoteContactLookup
      val builder = RequestExactMatch.newBuilder()
      val dsl = RequestExactMatchKt.Dsl(builder)
      dsl.setNumber(params.number)
      dsl.setLimit(RemoteContactLookup.RESULT_LIMIT)
      // The remaining sources are searched unless the request is local only.
      val searchAll = !params.localOnly
      // All four flags share one value: localOnly true clears every one, false sets every one.
      dsl.setMatchCompany(searchAll)
      dsl.setMatchPersonal(searchAll)
      dsl.setMatchCrm(searchAll)
      dsl.setMatchPhonebook(searchAll)
      val match = dsl.build()
      // The reply is mapped by ResultMapper together with the lookup and the original params.
      lookup.api.send(match).map(ResultMapper(lookup, 4, params))
    }
  }
}
