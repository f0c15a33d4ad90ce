package app.forwarding2

import com.telvafen.myphone.proto.AvailableFPType
import com.telvafen.myphone.proto.ForwardDestination
import com.telvafen.myphone.proto.ForwardingProfile

// The forwarding profile's rules under the names the profile state supplier reads them by.

/** Push calls are off for the profile. */
val ForwardingProfile.disablePush: Boolean get() = blockPush

/** Ring my mobile is on. */
val AvailableFPType.available: Boolean get() = isRingMyMobile

/** The phone's busy status counts. */
val AvailableFPType.busy: Boolean get() = isUsePhoneBusyStatus

/** The not-registered destination (the save task writes the busy internal one there too). */
val AvailableFPType.notRegistered: ForwardDestination get() = notRegisteredInternal

/** The no-answer internal rule is in use (the save task sets all-calls when it has none). */
val AvailableFPType.noAnswerInternalEnabled: Boolean get() = !isNoAnswerAllCalls

/** The busy internal rule is in use (the save task sets all-calls when it has none). */
val AvailableFPType.busyInternalEnabled: Boolean get() = !isBusyAllCalls
