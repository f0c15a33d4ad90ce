/*
 * Bundles many small RxJava callbacks for one CallConnection into a single class, with the kind
 * number given at construction choosing the behavior of each overridden method. As a one-argument
 * Function it turns an input into a stream or value: flow state, contact lookups, conference join
 * requests, audio-quality sampling or enriched call data. As a Predicate it compares connection
 * ids or filters timeout errors. The three-argument form builds the displayed CallData from server
 * call info, a resolved contact and the conference owner, and the four-argument form notifies the
 * call listener. Kind 14 creates kind 15 instances to take each quality sample.
 */
package app.call2

import app.pairs.PairCombiner
import app.reactive.completable.ChainedCompletable
import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Completable
import attended.AttendedCallActions
import telecom.CompositeCallback
import app.call.CallController
import core.SipCallController
import corecall.CoreCallActions
import app.callflow.CallInfo2
import app.callflow.callMode
import app.callflow.ConferenceType
import app.callflow.KeyMatcher as DialogIdMatcher
import app.callflow.IntMatcher
import model.CallModeType
import helpers.Outlines
import support.ContactNames
import text.DisplayNames
import text.TextActions
import app.shared.ControllerObservables

import com.google.android.material.internal.MultiFunction
import com.telvafen.myphone.proto.OptConnectParticipant
import com.telvafen.myphone.proto.requestJoinCallParticipantsToConference
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.dialer.CallQuality
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.syronor.util.images.DrawableEntityLite
import com.telvafen.vce.SipDialogIdentifier
import com.telvafen.widget.UserImage
import com.telvafen.widget.UserImageData

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Function4
import io.reactivex.rxjava3.functions.Predicate

import java.util.Optional
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import kotlin.math.min

/**
 * Every override branches on kind; a kind with no branch falls to the else case, where the
 * one-argument apply returns the wrapped call and test treats its input as a Throwable.
 */
class ConferenceCallFunctions(
    val call: CallConnection,
    val kind: Int,
) : Function<Any, Any>, Function3<Any, Any, Any, Any>,
    Function4<Any, Any, Any, Any, Any>, Predicate<Any> {

    /**
     * The input is cast to a type fixed by the kind, so passing any other type throws
     * ClassCastException.
     */
    override fun apply(optionalCall: Any): Any {
        when (kind) {
            2 -> {
                optionalCall as CallController
                val coreCallEvents = call.coreCallEvents
                // CoreCallActions is given the controller and attached with doOnSuccess, so its
                // side effect runs only when that source succeeds.
                return Outlines.singleOf(coreCallEvents, coreCallEvents)
                    .doOnSuccess(CoreCallActions(call, 23, optionalCall))
            }
            // With a dialog identifier the flow is matched by dialog id and from tag joined by
            // "0"; otherwise it falls back to the line call id, and with neither it returns
            // an empty Observable.
            3 -> {
                optionalCall as Optional<*>
                with(call) {
                    return if (optionalCall.isPresent) {
                        val identifier = optionalCall.get() as SipDialogIdentifier
                        // For example, dialogId "abc" with fromTag "xy" gives the key "abc0xy".
                        lineConfigService.outgoingFlowState(
                            DialogIdMatcher(identifier.dialogId + "0" + identifier.fromTag, 0)
                        )
                    } else {
                        // An empty Observable completes without emitting, so downstream sees no
                        // flow state at all.
                        initialData.lineCallId?.let {
                            lineConfigService.outgoingFlowState(IntMatcher(it, 0))
                        } ?: Observable.empty<Any>()
                    }
                }
            }
            4 -> {
                optionalCall as String
                with(call) {
                    // Each new contacts list starts a fresh AttendantLookup for the given string;
                    // switchMapSingle drops the result of any earlier lookup still pending.
                    return contactsListSubject.switchMapSingle(AttendantLookup(optionalCall, this))
                }
            }
            5 -> {
                optionalCall as String
                with(call) {
                    // The string is resolved through contactResolver, and CallConnectionActions
                    // kind 5 runs with the resolved value once it succeeds.
                    return contactResolver.resolve(optionalCall).doOnSuccess(CallConnectionActions(this, 5))
                }
            }
            9 -> {
                optionalCall as Optional<*>
                // firstOrError takes only the controller's first emission, and fails with
                // NoSuchElementException if that stream completes empty.
                return ChainedCompletable(
                    ControllerObservables.observe(call.myPhoneController).firstOrError(),
                    6,
                    CompositeCallback(call, 23, optionalCall),
                )
            }
            10 -> {
                optionalCall as Optional<*>
                // An empty Optional gives null here, meaning there is no other call.
                val activeCall = optionalCall.orElse(null) as CallConnection?
                val stateChanges = if (activeCall == null) {
                    // With no other call, a single false is emitted so the chain below still runs
                    // once.
                    Observable.just(false)
                } else {
                    // combineLatest waits until both calls have emitted a state, and
                    // distinctUntilChanged drops repeated combined values.
                    Observable.combineLatest(call.stateEvents, activeCall.stateEvents, CallFunctions.combineStates)
                        .distinctUntilChanged()
                }
                // Only the first combined value is used; if the stream completes without one, the
                // Completable fails.
                return stateChanges.firstOrError().flatMapCompletable(AttendedCallActions(activeCall, 24, call))
            }
            11 -> {
                optionalCall as Pair<*, *>
                val targetCall = optionalCall.first as CallInfo2
                val otherCall = optionalCall.second as CallInfo2
                val service = call.joinConferenceService
                // A call already in conference mode only needs the other connection joined; a
                // plain call needs both connections.
                val isConference = targetCall.callData.callMode == CallModeType.Conference
                val joinRequest = requestJoinCallParticipantsToConference {
                    connectParticipant = if (isConference) OptConnectParticipant.OTHER_CONNECTION
                    else OptConnectParticipant.BOTH_CONNECTIONS
                    setJoinDefaults()
                    // The request names the other call, so it is that call which joins.
                    callId = otherCall.diId
                }
                val controller = service.controller
                // For a plain call the target's own join request is sent before the other call's,
                // combined by Completable.concatArray, so the second request is only made in that order.
                val joinCompletable = if (isConference) {
                    // ignoreElement drops the response, so only completion or error matters.
                    controller.sendRequest(joinRequest).ignoreElement()
                } else {
                    // A plain call has to be joined into the conference first
                    val ownJoinRequest = requestJoinCallParticipantsToConference {
                        connectParticipant = OptConnectParticipant.OTHER_CONNECTION
                        callId = targetCall.diId
                        setJoinDefaults()
                    }
                    // concatArray subscribes to the second request only after the first completes;
                    // if the first fails, the second is never sent.
                    Completable.concatArray(
                        controller.sendRequest(ownJoinRequest).ignoreElement(),
                        controller.sendRequest(joinRequest).ignoreElement(),
                    )
                }
                // Completion becomes a single true, while errors pass through unchanged.
                return joinCompletable.toSingleDefault(true)
            }
            13 -> {
                optionalCall as Optional<*>
                val callInfo2 = optionalCall.orElse(null) as CallInfo2?
                return if (callInfo2 == null) {
                    // Without call info the result is an empty Optional, carrying no reason.
                    Observable.just(Optional.empty<Any>())
                } else if (callInfo2.callData.callMode == CallModeType.Conference) {
                    val conferenceInfo = callInfo2.conference.orElse(null)
                    if (conferenceInfo == null) {
                        // A call in conference mode without conference info reports
                        // NoConferenceInfo.
                        Observable.just(Optional.of(NoConferenceReason.NoConferenceInfo))
                    } else {
                        // Otherwise the result follows every emission of the repository's
                        // conferences, mapped with this call's conference info.
                        call.conferenceRepository.conferences.map(MultiFunction(3, conferenceInfo))
                    }
                } else {
                    // Any call not in conference mode reports NotConference.
                    Observable.just(Optional.of(NoConferenceReason.NotConference))
                }
            }
            // While enabled, audio quality is sampled every 500 ms starting at once; the samples
            // of the first two seconds are skipped, and the stream starts with Good.
            14 -> {
                optionalCall as Boolean
                return if (optionalCall) {
                    // Each tick of the interval is mapped through a kind 15 instance, which
                    // ignores the tick value and samples the current session.
                    val qualitySamples = Observable.interval(0L, 500L, TimeUnit.MILLISECONDS, RxSchedulers.main)
                        .map(ConferenceCallFunctions(call, 15))
                    val twoSeconds = Observable.timer(2L, TimeUnit.SECONDS, RxSchedulers.main)
                    qualitySamples.skipUntil(twoSeconds).startWithItem(Optional.of(CallQuality.Good))
                } else {
                    // When disabled, a single empty Optional is emitted and the stream completes.
                    Observable.just(Optional.empty<Any>())
                }
            }
            15 -> {
                // With no active session, or no RTP session on it, the value stays 0.0 and is
                // reported as Poor.
                val coreCall = call.activeRtpSession()
                var conferenceCallValue = 0.0
                if (coreCall != null) {
                    val rtpSession = (coreCall as SipCallController).rtpSession
                    if (rtpSession != null) {
                        // Average of the worse direction per stream, skipping unreliable ratings
                        var count = 0
                        for (statistics in rtpSession.GetStreamStatistics()) {
                            val incoming = statistics.rating.incoming
                            val outgoing = statistics.rating.outgoing
                            // Reliability must be above 0.3; a rating at exactly 0.3 counts as
                            // unreliable and becomes infinity, so min picks the other direction.
                            val incomingValue =
                                if (incoming.reliability > 0.3) incoming.value else Double.POSITIVE_INFINITY
                            val outgoingValue =
                                if (outgoing.reliability > 0.3) outgoing.value else Double.POSITIVE_INFINITY
                            // If both directions are unreliable the rate is infinite and the
                            // stream is left out of the average. Example: stream A with in 0.95
                            // and out 0.7, both reliable, gives 0.7; stream B with in 0.9
                            // unreliable and out 0.92 reliable gives 0.92; the average is 0.81,
                            // which is Average.
                            val rate = min(incomingValue, outgoingValue)
                            if (!rate.isInfinite()) {
                                conferenceCallValue += rate
                                count++
                            }
                        }
                        // With no reliable stream, or no streams at all, the value becomes NaN and
                        // is reported as NoAudio.
                        conferenceCallValue = if (count > 0) conferenceCallValue / count else Double.NaN
                    }
                }
                return Optional.of(
                    when {
                        // NaN is tested first because every comparison with NaN is false, so NaN
                        // would otherwise fall through to Poor.
                        conferenceCallValue.isNaN() -> CallQuality.NoAudio
                        // The bounds are strict: exactly 0.9 is Average, and exactly 0.66 is Poor.
                        conferenceCallValue > 0.9 -> CallQuality.Good
                        conferenceCallValue > 0.66 -> CallQuality.Average
                        else -> CallQuality.Poor
                    }
                )
            }
            16 -> {
                optionalCall as String
                with(call) {
                    // Call data starts with initialData, so subscribers get a value at once before
                    // the conference source emits; equal consecutive values are dropped.
                    val callDataChanges = conferenceSource.flatMapObservable(CallFunctions.toCallData)
                        .startWithItem(initialData)
                        .distinctUntilChanged()
                    val trackedCallData =
                        callDataChanges.doOnNext(CallConnectionActions(this, 13))
                    // Replace events start with an empty Optional so that combineLatest can emit
                    // before any replace event arrives.
                    val conferenceData = Observable.combineLatest(
                        trackedCallData,
                        replaceEvents.filter(CallFunctions.toReplaceInfo).startWithItem(Optional.empty<Any>()),
                        PairCombiner.INSTANCE,
                    ).map(CompositeCallback(optionalCall, 25, this) as Function<Any, Any>).distinctUntilChanged()
                    // CallConnectionActions kind 14 runs for each distinct combined result.
                    return conferenceData.doOnNext(CallConnectionActions(this, 14))
                }
            }
            else -> return call
        }
    }

    override fun test(optionalCall: Any): Boolean {
        when (kind) {
            6 -> {
                optionalCall as Optional<*>
                // The result is true for an empty Optional or for a call with a different
                // connection id, and false only for this same connection.
                return (optionalCall.orElse(null) as CallConnection?)?.initialData?.connectionId !=
                    call.initialData.connectionId
            }
            // Uses the same rule as kind 6.
            7 -> {
                optionalCall as Optional<*>
                val otherCall = optionalCall.orElse(null) as CallConnection?
                return otherCall?.initialData?.connectionId != call.initialData.connectionId
            }
            else -> {
                // Only a TimeoutException passes, and it also logs a warning; any other error
                // returns false.
                optionalCall as Throwable
                return (optionalCall is TimeoutException).also {
                    if (it) {
                        call.logger.w(CallConnection.TAG) {
                            "Conference: Call capabilities timed out"
                        }
                    }
                }
            }
        }
    }

    /**
     * All four inputs are ignored; the listener gets this call's connection id, and Unit is
     * returned so the combined stream still emits a value.
     */
    override fun apply(first: Any, second: Any, third: Any, fourth: Any): Any =
        with(call) {
            callListener(initialData.connectionId)
            Unit
        }

    /**
     * Builds the CallData to show from the server call info, the resolved contact and an optional
     * conference owner contact.
     */
    override fun apply(srvInfo: Any, resolved: Any, conferenceOwner: Any): Any {
        srvInfo as ServerCallInfo
        resolved as ResolvedContact
        conferenceOwner as Optional<*>
        val context = call.context
        val displayNumber = resolved.displayNumber
        val conference = srvInfo.conference
        val callData = srvInfo.callData
        if (conference != null) {
            val conferenceType = conference.conferenceType
            // Conference info of type NotAConference is rejected with IllegalArgumentException.
            if (conferenceType == ConferenceType.NotAConference) {
                throw IllegalArgumentException("this method must be called for conferences only")
            }
            val ownerNumber = conference.ownerNumber
            val myExtension = srvInfo.myExtension
            // The title is chosen by the type's ordinal. Ordinals 1 and 2 use a plain string when
            // my extension is the owner and otherwise a formatted one naming the owner. Ordinal 3
            // formats with the conference name, and ordinal 0 throws IllegalStateException.
            val title: String = when (conferenceType.ordinal) {
                0 -> throw IllegalStateException("The call is not a conference")
                1 -> if (myExtension == ownerNumber) {
                    context.getString(2132017540)
                } else {
                    // When there is no owner contact, or its name is empty, the owner's number is
                    // shown instead.
                    val ownerName = (conferenceOwner.orElse(null) as ImmutableContact?)?.displayName ?: ""
                    context.getString(2132017537, if (ownerName.length != 0) ownerName else ownerNumber)
                }
                2 -> if (myExtension == ownerNumber) {
                    context.getString(2132017541)
                } else {
                    val ownerName = (conferenceOwner.orElse(null) as ImmutableContact?)?.displayName ?: ""
                    context.getString(2132017538, if (ownerName.length != 0) ownerName else ownerNumber)
                }
                3 -> context.getString(2132017539, conference.name)
                else -> throw NoWhenBranchMatchedException()
            }
            // The resolved display number is preferred, and an empty one falls back to the call
            // data's number.
            val number = if (displayNumber.length == 0) callData.number else displayNumber
            return srvInfo.callData.copy(
                number = number,
                displayName = title,
                userImage = UserImageData(UserImage.conferenceImage, ""),
            )
        }
        val number = callData.number
        val name = callData.displayName
        // With no number, an empty name is replaced by a fixed string, while a non-empty name is
        // only formatted.
        if (number.length == 0) {
            if (name.length == 0) {
                return srvInfo.callData.copy(displayName = context.getString(2132018577))
            }
            return callData.copy(displayName = DisplayNames.format(name))
        }
        val contactOpt = resolved.contact
        // The contact is used only when the resolver's number equals this call's number; otherwise
        // the last line below handles the call.
        if (contactOpt.isPresent && resolved.number == number) {
            val contact = contactOpt.get() as ImmutableContact
            val isConference = contact.numberType == CallModeType.Conference
            val data = srvInfo.callData
            // For a conference-type contact the resolved display number is shown; for any other
            // contact the call data's number is shown.
            val shownNumber = if (!isConference) data.number else displayNumber
            // The image is chosen in this order: the picture URL, then the conference image, then
            // an empty image.
            val image: DrawableEntityLite = if (contact.pictureUrl.length > 0) {
                DrawableEntity.Uri(contact.pictureUrl)
            } else if (contact.numberType == CallModeType.Conference) {
                UserImage.conferenceImage
            } else {
                DrawableEntity.Empty
            }
            val contactName = ContactNames.displayNameOf(contact)
            val displayName = if (contactName.length == 0) {
                DisplayNames.format(data.displayName)
            } else if (data.displayName.length != 0 && !isConference) {
                val dataNumber = data.number
                val dataName = data.displayName
                // When the caller's name contains the call's number, that number is replaced with
                // the contact name inside the secondary text of the name.
                if (dataNumber.length > 0 && DisplayNames.containsNumber(dataName, dataNumber)) {
                    DisplayNames.replaceNumber(DisplayNames.secondaryText(dataName, contact), dataNumber, contactName)
                } else {
                    val contactNumbers = DisplayNames.numbersOf(contact)
                    // The normalized name is split on ':' and each part is transformed and
                    // filtered before being compared with the contact's numbers.
                    val parts = DisplayNames.normalize(dataName.trim())
                        .splitToSequence(':')
                        .map(TextActions.partTransform)
                        .filter(TextActions.partFilter)
                    // If any part is one of the contact's numbers the name is merged with the
                    // contact; otherwise a name containing ':' is kept as it is, and any other
                    // name gives way to the contact name.
                    if (parts.any { contactNumbers.contains(it) }) {
                        DisplayNames.withContactName(dataName, contact)
                    } else if (dataName.contains(':')) {
                        dataName
                    } else {
                        contactName
                    }
                }
            } else {
                contactName
            }
            val secondaryText = DisplayNames.secondaryText(displayName, contact)
            val userImage = UserImageData(image, contact.initials, DrawableEntity.Empty)
            val numberType = Optional.of(contact.numberType)
            // contactKey is always cleared to null on this path.
            return data.copy(
                number = shownNumber,
                displayName = displayName,
                userImage = userImage,
                contactName = contactName,
                secondaryText = secondaryText,
                contactKey = null,
                numberType = numberType,
            )
        }
        // The number is removed from the name before formatting; for example, the name "Alice 101"
        // with the number "101" becomes "Alice ".
        return callData.copy(displayName = DisplayNames.format(name.replace(number, "")))
    }
}
