package app.dispatch

import app.blocklist.NumberType
import app.callflow.Party

// The names ForwardingDispatcher's kinds read their targets by.

/** A call party's number type (kind 8 gates the menu transfer on it). */
val Party.numberType: NumberType get() = type

/**
 * A number of the system's own services (the voicemail menu or a service number) rather than a
 * party one talks to; kind 8 offers video only to other parties.
 */
fun NumberType.isSpecial(): Boolean = this == NumberType.SpecialMenu || this == NumberType.Service

/** The keypad's key presses (kind 1 follows them only while the keypad is shown). */
val com.telvafen.syronor.dialer.keypad.KeypadView.keyInput: io.reactivex.rxjava3.core.Observable<*>
    get() = keyStream

/** Kind 14 sets a destination's extension under the setter's name. */
fun com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationState.setExtension(
    item: com.telvafen.syronor.forwarding.destcontrol.ExtensionItem?
) { extension = item }

/** Kind 14 sets a destination's system extension under the setter's name. */
fun com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationState.setSystemExtension(
    item: com.telvafen.syronor.forwarding.destcontrol.ExtensionItem?
) { systemExtension = item }

// Kind 23 names the four destinations of an available profile in the order the editor's
// quadruple brings them: no answer (externals, internals), then busy or unregistered.
internal var app.forwarding2.EditableFwProfile.externalsForwardTo
    get() = noAnswerForwardTo
    set(value) { noAnswerForwardTo = value }
internal var app.forwarding2.EditableFwProfile.externalsForwardInternalsTo
    get() = noAnswerForwardInternalsTo
    set(value) { noAnswerForwardInternalsTo = value }
internal var app.forwarding2.EditableFwProfile.internalForwardTo
    get() = busyOrUnregisteredForwardTo
    set(value) { busyOrUnregisteredForwardTo = value }
internal var app.forwarding2.EditableFwProfile.internalForwardInternalsTo
    get() = busyOrUnregisteredForwardInternalsTo
    set(value) { busyOrUnregisteredForwardInternalsTo = value }

// The fallback kind reads an away profile's builder by these names, in AwayFwProfile's order.
internal val app.forwarding2.AwayFwProfileBuilder.awayKindId: Int get() = id
internal val app.forwarding2.AwayFwProfileBuilder.kind: app.forwarding2.AvailabilityStatus get() = type
internal val app.forwarding2.AwayFwProfileBuilder.description: String get() = customName
internal val app.forwarding2.AwayFwProfileBuilder.comment: String get() = statusMessage
internal val app.forwarding2.AwayFwProfileBuilder.internalsFwCallerId: Boolean get() = internalsOutOfOfficeHoursVMail
internal val app.forwarding2.AwayFwProfileBuilder.externalsFwCallerId: Boolean get() = externalsOutOfOfficeHoursVMail
internal val app.forwarding2.AwayFwProfileBuilder.externalsFwIdle: Boolean get() = acceptPush
