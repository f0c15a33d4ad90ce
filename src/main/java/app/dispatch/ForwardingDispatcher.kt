/*
 * Implements many small reactive, future and view callbacks on one class, and the integer kind
 * chosen at construction decides which behaviour each interface method runs against the untyped
 * target. The mapping method carries most of the logic: it checks the arity of argument arrays
 * before calling typed functions, derives call-control flags from call state, and builds or
 * updates forwarding-profile objects. The observer methods either forward to a wrapped observer or
 * finish a pending task. The future, builder and swipe methods cast the target to one concrete
 * type and delegate to it. Nothing is shared between calls except the two fields.
 */
package app.dispatch

import io.reactivex.rxjava3.core.Observable
import app.reactive.completable.CompletableFrom
import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import androidx.camera.core.Logger
import androidx.camera.core.impl.utils.futures.FutureChain
import androidx.camera.core.impl.utils.futures.Futures
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.arch.Mapper
import app.blocklist.NumberType
import app.call2.CallAttributes
import app.call2.CallConnection
import app.call2.CallState2
import app.callflow.CallFeature
import app.callflow.CallInfo2
import app.callflow.ConnectionState
import app.completable.GuardedCompletable
import app.dispatch3.DispatchHolder
import app.dispatch3.PlaybackHolder
import app.dispatch4.Quadruple
import io.reactivex.rxjava3.disposables.Disposable
import app.forwarding2.AwayFwProfile
import app.forwarding2.AwayFwProfileBuilder
import app.forwarding2.EditFwProfilePresenter
import app.forwarding2.EditableFwProfile
import app.forwarding2.FwProfile
import app.forwarding2.FwProfileCompletion
import app.forwarding2.FwProfileLoader
import app.futures.Callback
import app.futures.CombinedFuture
import app.handlers.Handler2
import app.handlers.Latch
import app.handlers.PendingTask
import app.holder.ViewModelHolder
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.AsyncFunction
import app.mappers.IndexedMapper
import app.observer.ResultObserver
import app.pool.Consumer2
import app.pools.Pool
import app.rx2.Builder
import app.rx2.ContentInfoBuilders
import app.rx2.ContentInfoHolder
import app.rx2.ContentInfoWrapper
import app.rxfunctions.BiFunction2
import app.rxfunctions.Function3
import app.rxfunctions.Function4
import app.rxfunctions.Function5
import app.rxfunctions.Function6
import app.rxfunctions.ValueMapper
import app.rxobserver.CompletionObserver
import app.rxobserver.EventObserver
import app.rxobserver.SourceObserver
import app.rxutil.CompletedObservable
import app.rxutil.EmptyObservable
import app.sink.Sink
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource
import app.subscription.Subscription
import com.canhub.cropper.CropImageView
import com.google.android.material.behavior.SwipeDismissBehavior
import com.telvafen.myphone.proto.MyExtensionInfo
import com.telvafen.syronor.dialer.keypad.KeypadView
import com.telvafen.syronor.forwarding.destcontrol.ExtensionItem
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationState
import com.telvafen.syronor.forwarding.destcontrol.SelectExtensionFragment
import com.telvafen.syronor.forwarding.editfwprofile.EditAvailableFwProfileFragment
import com.telvafen.syronor.forwarding.editfwprofile.EditAwayFwProfileFragment
import java.util.EnumSet
import java.util.Optional
import java.util.concurrent.CopyOnWriteArrayList
import app.shared.Preconditions

/**
 * Shared implementation of many small callbacks; [kind] selects which behaviour
 * applies to [target].
 */
class ForwardingDispatcher(val kind: Int, val target: Any?) :
    SwipeDismissCommand,
    ValueMapper, AsyncFunction<Any?, Any?>, Handler2, CallbackToFutureAdapter.Resolver<Any?>,
    Callback, SourceObserver, Sink, EventObserver,
    Builder
{

     // The source view is ignored; the other view becomes the target under kind 26, which no
     // branch names, so every method with a kind switch takes its fallback path.
     constructor(view: CropImageView, other: CropImageView)
        : this(26, other)

     // Picks the target from the kind: 11 gets a fresh Latch, 19 an empty CopyOnWriteArrayList,
     // and every other kind a Pool sized 10.
     constructor(kind: Int)
        : this(kind, when(kind) {
             in 11..11 -> Latch()
             in 19..19 -> CopyOnWriteArrayList<Any?>()
              else -> Pool(10)
          } )

     // Kind 29 wraps a builder created from the clip and flags; the setter methods and build cast
     // the target back to a ContentInfo.Builder.
     constructor(clipData: ClipData, flags: Int)
        : this(29, ContentInfoBuilders.createBuilder(clipData, flags))

    // Every branch casts input and target without checks, so a mismatched kind fails with
    // ClassCastException rather than a null result.
    override fun map(input: Any?): Any? = when (kind) {
        1 -> {
            val visible = input as Boolean
            // Hidden keypads yield an empty observable instead of null, so a switching caller
            // drops the previous key stream.
            if (visible) (target as KeypadView).keyInput else EmptyObservable.INSTANCE
        }
        2 -> {
            if (input as Boolean) {
                val holder = target as PlaybackHolder
                // While the input is true, each item from the holder's secondary source switches
                // to a new inner stream built by IndexedMapper; false ends the stream.
                val source = holder.secondary as ObservableSource<*>
                val mapper = IndexedMapper(1, holder)
                Observable.wrap(source as ObservableSource<Any>).switchMap(mapper)
            } else {
                CompletedObservable.INSTANCE
            }
        }
        3 -> {
            val args = input as Array<*>
            val function = target as BiFunction2
            // Kinds 3 to 7 unpack arrays of 2 to 6 elements into positional arguments; for example
            // kind 5 given three elements throws "Array of size 4 expected but got 3".
            function.apply((args.takeIf { it.size == 2 }
                ?: throw IllegalArgumentException("Array of size 2 expected but got ${args.size}"))[0], args[1])
        }
        4 -> {
            val args = input as Array<*>
            val function = target as Function3
            function.apply((args.takeIf { it.size == 3 }
                ?: throw IllegalArgumentException("Array of size 3 expected but got ${args.size}"))[0], args[1],
                args[2])
        }
        5 -> {
            val args = input as Array<*>
            val function = target as Function4
            function.apply((args.takeIf { it.size == 4 }
                ?: throw IllegalArgumentException("Array of size 4 expected but got ${args.size}"))[0], args[1],
                args[2], args[3])
        }
        6 -> {
            val args = input as Array<*>
            val function = target as Function5
            function.apply((args.takeIf { it.size == 5 }
                ?: throw IllegalArgumentException("Array of size 5 expected but got ${args.size}"))[0], args[1],
                args[2], args[3], args[4])
        }
        7 -> {
            val args = input as Array<*>
            val function = target as Function6
            function.apply((args.takeIf { it.size == 6 }
                ?: throw IllegalArgumentException("Array of size 6 expected but got ${args.size}"))[0], args[1],
                args[2], args[3], args[4], args[5])
        }
        // Takes seven values in a fixed order: enabled, suspended, call state, optional call info
        // and three transfer switches.
        8 -> {
            val args = input as Array<*>
            ((args.takeIf { it.size == 7 } ?: throw IllegalArgumentException("Array of size 7 expected but got ${args.size}"))).let {
                val isEnabled = it[0] as Boolean
                val isSuspended = it[1] as Boolean
                val state = it[2] as CallState2
                val callInfo = (it[3] as Optional<*>).orElse(null) as CallInfo2?
                val isTransferEnabled = it[4] as Boolean
                val isFirstTransferShown = it[5] as Boolean
                val isSecondTransferShown = it[6] as Boolean
                if (state == CallState2.DISCONNECTED) {
                    // A disconnected call returns the default options without evaluating any
                    // flags.
                    CallConnection.DEFAULT_OPTIONS
                } else {
                    val isActive = state == CallState2.ACTIVE
                    val isHeld = state == CallState2.HELD
                    val isRinging = state == CallState2.RINGING
                    val isDialing = state == CallState2.DIALING
                    val isHolding = state == CallState2.HOLDING
                    // Missing call info counts as no features, so transfer and divert stay false,
                    // while the flags that need only state can still be true.
                    val features: Set<CallFeature> = callInfo?.features ?: EnumSet.noneOf(CallFeature::class.java)
                    val isUsable = isEnabled && !isSuspended
                    // Example: enabled, not suspended, ACTIVE, transfer enabled, a party that is
                    // not SpecialMenu and the Transfer feature give true; a HELD call gives false.
                    val menuTransferAvailable = callInfo != null && isActive && isTransferEnabled &&
                        callInfo.party.numberType != NumberType.SpecialMenu && features.contains(CallFeature.Transfer)
                    val activeOrHeld = isEnabled && (isActive || isHeld)
                    val usableActive = isUsable && isActive
                    // Holding is usable only while the connection is not in TryingToTransfer.
                    val usableHolding = isUsable && isHolding && callInfo?.state != ConnectionState.TryingToTransfer
                    val transferAvailable = isUsable && !isHeld && features.contains(CallFeature.Transfer)
                    val firstTransferAvailable = isFirstTransferShown && transferAvailable
                    val secondTransferAvailable = isSecondTransferShown && transferAvailable
                    val divertAvailable = isUsable && isRinging && features.contains(CallFeature.Divert)
                    // Without call info the party is treated as regular, so a usable active call
                    // is enough.
                    val regularActive = isUsable && isActive &&
                        (callInfo == null || callInfo.party.numberType?.isSpecial() != true)
                    val activeOrDialing = isUsable && (isActive || isDialing)
                    CallAttributes(
                        menuTransferAvailable,
                        transferAvailable,
                        activeOrHeld,
                        usableActive,
                        usableHolding,
                        divertAvailable,
                        firstTransferAvailable,
                        secondTransferAvailable,
                        regularActive,
                        activeOrDialing
                    )
                }
            }
        }
        13 -> {
            val myExtensionInfo = input as MyExtensionInfo
            val account = (target as ViewModelHolder).accountSource.current()
            // A null account or missing settings count as disabled, so no override is returned.
            val enabled = account?.settings()?.enabled == true
            // An override is returned only when it has a value and the account is enabled;
            // otherwise the result is an empty Optional, never null.
            if (enabled && myExtensionInfo.getMyProfiles().getOverride().hasValue()) {
                Optional.of(myExtensionInfo.getMyProfiles().getOverride().getValue())
            } else {
                Optional.empty()
            }
        }
        14 -> {
            val pair = input as Pair<*, *>
            val extension = pair.first as ExtensionItem
            val systemExtension = pair.second as ExtensionItem
            val state = target as ForwardDestinationState
            // Mutates the shared state in place and returns that same instance, so earlier holders
            // of it see the new extensions.
            state.setExtension(extension)
            state.setSystemExtension(systemExtension)
            state
        }
        15 -> {
            val searchText = input as String
            val fragment = target as SelectExtensionFragment
            val viewModel = fragment.sharedViewModel
            // Each new search text switches to a fresh single-mapping over the contact list and
            // drops the result for the previous text.
            val mapper = DispatchHolder(fragment, 2, searchText)
            viewModel.myPhoneContacts.switchMapSingle(mapper as Function<Any, SingleSource<Any>>)
        }
        20 -> {
            val fwProfile = input as FwProfile
            val fragment = target as EditAvailableFwProfileFragment
            // Edits are tracked against the fragment's editedProfiles collection.
            fragment.presenter.observeChanges(fwProfile, fragment.editedProfiles)
        }
        21 -> {
            val fwProfile = input as FwProfile
            val fragment = target as EditAwayFwProfileFragment
            (fragment.presenter as EditFwProfilePresenter).observeChanges(fwProfile, fragment.editedProfiles)
        }
        22 -> {
            val pair = input as Pair<*, *>
            val prevFwProfile = pair.first as FwProfile
            val fwProfile = pair.second as FwProfile
            val service = (target as EditFwProfilePresenter).service
            // The loader receives both the previous and the new profile; CompletableFrom defers
            // its work until subscription.
            val loader = FwProfileLoader(service, prevFwProfile, fwProfile, 0)
            val deferred = CompletableFrom(1, loader)
            // The outcome is wrapped with FwProfileCompletion before it reaches subscribers.
            GuardedCompletable(deferred, FwProfileCompletion.INSTANCE, 0)
        }
        23 -> {
            val quadruple = input as Quadruple
            val first = quadruple.first as ForwardDestinationState
            val second = quadruple.second as ForwardDestinationState
            val third = quadruple.third as ForwardDestinationState
            val fourth = quadruple.fourth as ForwardDestinationState
            val editableFwProfile = target as EditableFwProfile
            // Assigns the four destinations, in the order they sit in the quadruple, to the
            // mutable profile and returns an immutable snapshot.
            editableFwProfile.run {
                externalsForwardTo = first
                externalsForwardInternalsTo = second
                internalForwardTo = third
                internalForwardInternalsTo = fourth
                toImmutable()
            }
        }
        else -> {
            val pair = input as Pair<*, *>
            val externals = pair.first as ForwardDestinationState?
            val internals = pair.second as ForwardDestinationState?
            val builder = target as AwayFwProfileBuilder
            // A null destination in the pair throws NullPointerException before any profile is
            // built.
            builder.externalsForwardTo = externals!!
            builder.internalsForwardTo = internals!!
            builder.run {
                AwayFwProfile(awayKindId, name, kind, description, comment, internals,
                    internalsFwCallerId, externalsForwardTo, externalsFwCallerId, externalsFwIdle)
            }
        }
    }

    // Runs the mapper on the calling thread and returns an already completed future; an exception
    // from map is thrown from apply itself.
    override fun apply(input: Any?): ListenableFuture<Any?> = Futures.immediateFuture((target as Mapper).map(input))

    // Completion is relayed to the observer held inside the ResultObserver target.
    override fun complete() { ((target as ResultObserver).target as EventObserver).complete() }

    override fun onNext(value: Any?) {
      when(kind) {
          // The emitted value is ignored; each emission finishes the pending task held by the
          // nested dispatcher's target.
          10 -> {
              value as Void?
              ((target as ForwardingDispatcher).target as PendingTask).completion.finish()
          }
          // Any emitted item completes the CompletionObserver, so at most the first emission has
          // an effect.
          25 -> {
              (target as CompletionObserver).complete()
          }
          else -> {
              ((target as ResultObserver).target as EventObserver).onNext(value)
          }
      }
    }

    // Finishes the platform builder and wraps the resulting ContentInfo in the app's holder types.
    override fun build(): ContentInfoHolder = ContentInfoHolder(ContentInfoWrapper((target as ContentInfo.Builder).build()))

    override fun onSubscribe(disposable: Disposable) {
        when (kind) {
            // Kind 25 hands the disposable straight to the completion observer, while other kinds
            // attach it to the ResultObserver.
            25 -> { (target as CompletionObserver).onSubscribe(disposable) }
            else -> { Subscription.attach(target as ResultObserver, disposable) }
        }
    }

    // Returns false and leaves the view alone when the behaviour refuses the dismiss.
    override fun swipeDismiss(child: View): Boolean = (target as SwipeDismissBehavior<*>).let { dismiss ->
        dismiss.canSwipeDismissView(child)
            .takeIf { it }
            ?.let {
                // A layoutDirection of 1 means right-to-left.
                val isRtl = child.layoutDirection == 1
                val direction = dismiss.swipeDirection
                // Direction 0 under RTL or direction 1 under LTR moves the view left by its width;
                // for a 300-pixel view the offset is -300, and every other combination gives +300.
                val offset = if (direction == 0 && isRtl || direction == 1 && !isRtl) {
                    -child.width
                } else {
                    child.width
                }
                // Shifts the view a full width off its place and hides it, then returns true.
                child.offsetLeftAndRight(offset)
                child.alpha = 0.0f
                it
            } ?: false
    }

    // Builder setters delegate to ContentInfoBuilders with the target cast to ContentInfo.Builder,
    // and the builder handles null values itself.
    override fun setLinkUri(linkUri: Uri?) { ContentInfoBuilders.setLinkUri(target as ContentInfo.Builder, linkUri) }

    // Hands each value unchanged to the target consumer.
    override fun accept(value: Any?) = (target as Consumer2<Any?>).accept(value)

    override fun setFlags(flags: Int) { ContentInfoBuilders.setFlags(target as ContentInfo.Builder, flags) }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? = when (kind) {
        16 -> {
            val chain = target as FutureChain<Any?>
            // The completer may be attached only once; a second call fails the state check instead
            // of replacing it.
            Preconditions.checkState(chain.mCompleter == null, "The result can only set once!")
            chain.mCompleter = completer
            "FutureChain[$chain]"
        }
        else -> {
            val listFuture = target as CombinedFuture
            // Same single-assignment rule for the combined future, whose completer is stored on
            // that target.
            Preconditions.checkState(listFuture.completer == null, "The result can only set once!")
            listFuture.completer = completer
            "ListFuture[$listFuture]"
        }
    }

    override fun onError(throwable: Throwable) {
        when(kind) {
           // Kind 0 only logs the error and does not pass it on.
           0 -> { Logger.e("ObserverToConsumerAdapter", "Unexpected error in Observable", throwable) }
           // Kind 25 passes errors to the completion observer; other kinds relay them to the
           // observer inside the ResultObserver.
           25 -> { (target as CompletionObserver).onError(throwable) }
            else -> {
                ((target as ResultObserver).target as EventObserver).onError(throwable)
            }
        }
    }

    // Sets the extras bundle on the wrapped builder.
    override fun setExtras(extras: Bundle?) { ContentInfoBuilders.setExtras(target as ContentInfo.Builder, extras) }
}
