/*
 * Runs one of many unrelated bodies, picked by the integer selector and fed by the two untyped
 * slots, receiver and payload. Most branches supply a ViewModelProvider.Factory: they force a Lazy
 * held in payload and use its value's default factory when it offers one, else the receiver
 * fragment's own default factory. Other branches route call-history actions to a confirmation
 * dialog or to an action subject, build a media data source factory, end a call connection,
 * unregister a constraint listener, build log messages, index JSON alternative names, finish
 * fragment or navigation transitions, push interval queries, and assemble Rx chains for a URI.
 * Each selector must be paired with the types its branch casts to, because a mismatch fails with
 * ClassCastException only when invoke runs.
 */
package app.forwarding

import app.reactive.completable.ChainedCompletable
import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import android.content.Context
import android.net.Uri
import android.telecom.CallAudioState
import android.util.Log
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.HttpDataSource

import app.dialog.args.ArgumentsBuilder

import telecom.TcConnection2 as TelecomConnection

import com.telvafen.audio.AudioPlayerDialog
import com.telvafen.syronor.blf.BlfFragment
import com.telvafen.syronor.callhistory.CallHistoryContract
import com.telvafen.syronor.callhistory.CallHistoryFragment
import com.telvafen.syronor.dialer.DialerFragment
import com.telvafen.syronor.dialer.RouteDialogFragment as DialerSubFragment
import com.telvafen.syronor.dialer.StartConferenceFragment
import com.telvafen.syronor.forwarding.destcontrol.SelectExtensionFragment
import com.telvafen.syronor.forwarding.fwprofileslist.TemporaryStatusDialog
import com.telvafen.syronor.presence.PresenceFragment
import com.telvafen.syronor.queues.QueueListFragment
import com.telvafen.syronor.queues.QueueManagementFragment
import com.telvafen.syronor.storage.StorageFragment
import com.telvafen.syronor.util.ui.TwoButtonsDialogFragment
import com.telvafen.syronor.voicemails.VoicemailsFragment

import common.LoadParams
import app.desktop.LogLevel
import common.ResultMappers
import app.desktop.BaseLogFragment as ScopedViewModelFragment
import app.dialog.BaseLoggingFragment as SharedViewModelFragment
import common.UriViewModel

import app.callflow.FragmentHelpers

import app.callhistory.ConfirmDialogText

import files.UriReader

import interval.IntervalState

import java.util.LinkedHashMap

import kotlin.jvm.internal.Lambda

import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames

import callbacks.IndexedCallback
import app.dispatch2.MultiTaskRunner as IndexedPairCallback

import player.PlayerConfig

import request.IntervalQuery

import app.call4.BluetoothDeviceMatcher

import app.desktop.ProfilePreferenceFragment as ViewModelHostFragment

import app.call.CallContainer
import com.google.android.material.internal.MultiFunction

/** Zero-argument function whose body is chosen by [selector]. */
class BranchingLambda(
    @JvmField val receiver: Any?,
    @JvmField val selector: Int,
    @JvmField val payload: Any?
) : Lambda<Any>(0), () -> Any {

    /**
     * Builds selector 17: the navigator state becomes the receiver and the fragment becomes the
     * payload, while the back stack entry is accepted but not stored.
     */
    constructor(fragment: Fragment, entry: androidx.navigation.NavBackStackEntry, navigatorState: androidx.navigation.NavigatorState) : this(navigatorState, 17, fragment)

    /**
     * Each call runs the chosen branch again with no caching, so branches that build objects
     * return new ones every time; side-effect branches return Unit.
     */
    override fun invoke(): Any {
        // Any selector outside 0 to 27, including a negative one, reaches the else branch and
        // resolves the factory for CallHistoryFragment.
        when (selector) {
            // Forcing the Lazy may create its value; when that value is not a
            // HasDefaultViewModelProviderFactory, the receiver's factory is returned instead.
            0 ->
                return defaultViewModelProviderFactoryFrom((payload as Lazy<*>).value)
                    ?: (receiver as SelectExtensionFragment).defaultViewModelProviderFactory
            1 ->
                return defaultViewModelProviderFactoryFrom((payload as Lazy<*>).value)
                    ?: (receiver as TemporaryStatusDialog).defaultViewModelProviderFactory
            2 ->
                return defaultViewModelProviderFactoryFrom((payload as Lazy<*>).value)
                    ?: (receiver as PresenceFragment).defaultViewModelProviderFactory
            3 ->
                return defaultViewModelProviderFactoryFrom((payload as Lazy<*>).value)
                    ?: (receiver as QueueListFragment).defaultViewModelProviderFactory
            4 -> {
                // Actions of type ConfirmDialogText wait for confirmation. The action is stored in
                // the dialog arguments under "data", so whatever listens on request key
                // "req_confirm_action" can recover it. Every other action goes straight to the
                // fragment's subject.
                val action = receiver as CallHistoryContract.Action
                val fm = payload as QueueManagementFragment
                if (action is ConfirmDialogText) {
                    val confirmText = action.confirmText
                    val fragment = TwoButtonsDialogFragment(true)
                    fragment.isCancelable = true
                    val map = FragmentHelpers.singletonMap("requestKey", "req_confirm_action")
                    // This check runs after the dialog and map are built, so a null confirmText
                    // throws before anything is shown or emitted.
                    if (confirmText == null) {
                        throw IllegalArgumentException("Argument \"text\" is marked as non-null but was passed a null value.")
                    }
                    map.put("text", confirmText)
                    map.put("data", action)
                    fragment.setArguments(ArgumentsBuilder(map).toBundle())
                    // The dialog is shown through the child fragment manager, so it belongs to
                    // this fragment and not to the activity.
                    fragment.show(fm.childFragmentManager, "req_confirm_action")
                } else {
                    fm.actionsSubject.onNext(action)
                }
                return Unit
            }
            5 ->
                return defaultViewModelProviderFactoryFrom((payload as Lazy<*>).value)
                    ?: (receiver as QueueManagementFragment).defaultViewModelProviderFactory
            6 ->
                return defaultViewModelProviderFactoryFrom((payload as Lazy<*>).value)
                    ?: (receiver as AudioPlayerDialog).defaultViewModelProviderFactory
            7 -> {
                // W is assigned twice, and the second value, an IndexedCallback over the config's
                // client provider, is the one that remains.
                val factory = p1.i()
                factory.V = HttpDataSource.RequestProperties()
                factory.W = p1.e_2.U
                val config = receiver as PlayerConfig
                factory.i = config.clientProvider.client()
                factory.X = config.requestConfig
                val clientProvider = config.clientProvider
                factory.W = IndexedCallback(12, clientProvider)
                val context = payload as Context
                // DefaultDataSource.Factory serves local schemes itself through the context and
                // hands other URIs to the factory built above.
                return DefaultDataSource.Factory(context, factory)
            }
            8 ->
                return defaultViewModelProviderFactoryFrom((payload as Lazy<*>).value)
                    ?: (receiver as StorageFragment).defaultViewModelProviderFactory
            9 -> {
                val connection = receiver as CallContainer
                val logger = connection.logger
                val tag = CallContainer.TAG
                val level = LogLevel.Info
                // The message is written only when the logger's level sorts at or before Info, so
                // a logger set above Info skips it.
                if (logger.level.compareTo(level) <= 0) {
                    logger.writer.write(level, tag, "setDisconnected - gracefully destroy connection, cause=" + payload)
                }
                // The log line is written before terminate runs, so the cause is recorded first.
                connection.terminate(6)
                return Unit
            }
            10 ->
                return defaultViewModelProviderFactoryFrom((payload as Lazy<*>).value)
                    ?: (receiver as ViewModelHostFragment).defaultViewModelProviderFactory
            11 -> {
                val registry = (receiver as app.work.constraints2.ConstraintController<*>).tracker
                val listener = payload as app.work.constraints2.TrackingListener
                // Removing the listener and testing for emptiness both happen under the registry
                // lock, so no add can slip in between. Tracking stops only when this removal
                // empties the set, so removing an absent listener or one of several leaves
                // tracking running.
                synchronized(registry.lock) {
                    if (registry.listeners.remove(listener) && registry.listeners.isEmpty()) {
                        registry.stopTracking()
                    }
                }
                return Unit
            }
            12 -> {
                val router = payload as BluetoothDeviceMatcher
                // The connection is cast to the telecom type to read its current call audio state
                // for the message.
                val callAudioState: CallAudioState = (router.connection as TelecomConnection).callAudioState
                val state = BluetoothDeviceMatcher.describeSupportedBluetooth(router, callAudioState)
                // This only builds the log text; no routing happens in this branch.
                return "routeToDevice - `" + receiver + "` not found, " + state +
                    ". Fallback to bluetooth route."
            }
            // For example, receiver "speaker" with an exception payload yields "failed to switch
            // to speaker: " followed by the exception text.
            13 ->
                return "failed to switch to " + receiver + ": " + payload
            14 -> {
                // Maps each JsonNames alternative name to the index of the element that declares
                // it, keeping insertion order.
                val map = LinkedHashMap<String, Int>()
                val json = payload as Json
                val configuration = json.configuration
                val descriptor = receiver as SerialDescriptor
                T8.h.k(descriptor, json)
                val count = descriptor.elementsCount
                for (index in 0 until count) {
                    // singleOrNull yields null both when the annotation is absent and when it
                    // appears more than once, so such an element adds no names.
                    val jsonNames = descriptor.getElementAnnotations(index).filterIsInstance<JsonNames>().singleOrNull()
                    if (jsonNames != null) {
                        val names = jsonNames.names
                        if (names != null) {
                            for (name in names) {
                                val entity = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                                // A name claimed twice throws, whether by two elements or repeated
                                // within one. For example, "id" on element 0 and on element 2
                                // fails when index 2 is reached.
                                if (map.containsKey(name)) {
                                    throw SerializationException(
                                        "The suggested name '" + name + "' for " + entity + " " + descriptor.getElementName(index) +
                                            " is already one of the names for " + entity + " " +
                                            descriptor.getElementName(map.getValue(name)) + " in " + descriptor
                                    )
                                }
                                map[name] = index
                            }
                        }
                    }
                }
                // When no element has alternative names, the shared empty map is returned instead
                // of the LinkedHashMap.
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            15 ->
                return defaultViewModelProviderFactoryFrom((payload as Lazy<*>).value)
                    ?: (receiver as VoicemailsFragment).defaultViewModelProviderFactory
            16 -> {
                // The verbose line appears only when FragmentManager logging is enabled at level
                // 2.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Animating to start")
                }
                val effect = receiver as androidx.fragment.app.n_2
                val transitionImpl = effect.f
                // A missing start view makes !! throw NullPointerException before the transition
                // is started.
                val startView = effect.q!!
                transitionImpl.d(startView, androidx.fragment.app.l_2(effect, payload as ViewGroup))
                return Unit
            }
            17 -> {
                val navigator = receiver as androidx.navigation.NavigatorState
                // Every transition in progress is marked complete, not only those for this
                // fragment. The fragment is used only in the log text, so payload is cast only
                // when logging is on.
                for (entry in navigator.transitionsInProgress.value) {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v("FragmentNavigator", "Marking transition complete for entry $entry due to fragment ${payload as Fragment} viewmodel being cleared")
                    }
                    navigator.markTransitionComplete(entry)
                }
                return Unit
            }
            18 -> {
                // Each call emits a new IntervalQuery with the state's bounds and false; the
                // BehaviorSubject replays the latest one to later subscribers.
                val state = payload as IntervalState
                val fromValue = state.fromValue
                val toValue = state.toValue
                (receiver as BehaviorSubject<Any>).onNext(IntervalQuery(fromValue, toValue, false))
                return Unit
            }
            19 ->
                return defaultViewModelProviderFactoryFrom((payload as Lazy<*>).value)
                    ?: (receiver as DialerSubFragment).defaultViewModelProviderFactory
            20 ->
                return defaultViewModelProviderFactoryFrom((payload as Lazy<*>).value)
                    ?: (receiver as DialerFragment).defaultViewModelProviderFactory
            21 ->
                return defaultViewModelProviderFactoryFrom((payload as Lazy<*>).value)
                    ?: (receiver as StartConferenceFragment).defaultViewModelProviderFactory
            22 ->
                return defaultViewModelProviderFactoryFrom((payload as Lazy<*>).value)
                    ?: (receiver as SharedViewModelFragment).defaultViewModelProviderFactory
            23 ->
                return defaultViewModelProviderFactoryFrom((payload as Lazy<*>).value)
                    ?: (receiver as ScopedViewModelFragment).defaultViewModelProviderFactory
            24 -> {
                val repository = (receiver as UriViewModel).repository
                val uri = payload as Uri
                val source = UriReader.read(repository.context, uri)
                val mapper = ResultMappers.INSTANCE
                // The read runs on the background scheduler and observation is switched to
                // RxSchedulers.main. The finisher tied to the repository is attached last, so it wraps
                // the whole chain.
                val mapped = source.doOnSuccess(mapper)
                // ignoreElement keeps only the success or error of the mapped read, dropping the
                // value.
                val mappedAction = mapped.ignoreElement()
                val callback = IndexedPairCallback(repository, 22, uri)
                val deferred: Single<Any> = Single.create(callback)
                val scheduled = deferred.subscribeOn(repository.schedulerProvider.background())
                // delaySubscription holds back the Single.create callback until the read
                // completes, so a failed read never starts it.
                val observed = scheduled.delaySubscription(mappedAction).observeOn(RxSchedulers.main)
                val finisher = MultiFunction(9, repository)
                return ChainedCompletable(observed, 6, finisher)
            }
            // The first cast smart-casts payload to LoadParams, so the second and third components
            // are read without casting again.
            25 ->
                return (receiver as UriViewModel).repository.load(
                    (payload as LoadParams).first,
                    payload.second,
                    payload.third
                )
            26 ->
                return defaultViewModelProviderFactoryFrom((payload as Lazy<*>).value)
                    ?: (receiver as BlfFragment).defaultViewModelProviderFactory
            27 -> {
                // This repeats branch 4 for CallHistoryFragment, but here the request key
                // "binding.reqConfirmAction" and the dialog tag "confirmDialog" differ, while
                // branch 4 uses one string for both.
                val action = receiver as CallHistoryContract.Action
                val fm = payload as CallHistoryFragment
                if (action is ConfirmDialogText) {
                    val confirmText = action.confirmText
                    val fragment = TwoButtonsDialogFragment(true)
                    fragment.isCancelable = true
                    val map = FragmentHelpers.singletonMap("requestKey", "binding.reqConfirmAction")
                    if (confirmText == null) {
                        throw IllegalArgumentException("Argument \"text\" is marked as non-null but was passed a null value.")
                    }
                    map.put("text", confirmText)
                    map.put("data", action)
                    fragment.setArguments(ArgumentsBuilder(map).toBundle())
                    fragment.show(fm.childFragmentManager, "confirmDialog")
                } else {
                    fm.actionsSubject.onNext(action)
                }
                return Unit
            }
            else ->
                return defaultViewModelProviderFactoryFrom((payload as Lazy<*>).value)
                    ?: (receiver as CallHistoryFragment).defaultViewModelProviderFactory
        }
    }

    /**
     * Returns null for any value that does not implement HasDefaultViewModelProviderFactory,
     * including null, which sends callers to their fallback.
     */
    private fun defaultViewModelProviderFactoryFrom(viewModel: Any?): ViewModelProvider.Factory? {
        return (viewModel as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
    }
}
