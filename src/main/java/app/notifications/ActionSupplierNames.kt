package app.notifications

import app.call.SipCallManager
import app.permission.PermissionRegistry
import app.push.PushService
import app.voicemail.VoicemailListItem
import com.telvafen.syronor.ProfileRegistry
import io.reactivex.rxjava3.core.Observable
import voicemail.ContactKey

/*
 * Names ActionSupplier's arms read on classes that hold the same thing under another name: a
 * voicemail row's contact key is its caller's number and name (none for a caller without a
 * number); a permission registry's required permissions; a SIP call manager's readiness is its
 * engine state; a PUSH service's subscriptions and connection are its profile registry, whose
 * changes and updates are the selected profile's stream.
 */

internal val VoicemailListItem.contactKey: ContactKey?
    get() = if (callerId.isEmpty()) null else ContactKey(callerId, callerName)

internal val PermissionRegistry.required get() = requiredPermissions

internal val SipCallManager.readiness: Observable<Boolean> get() = connectedStream()

internal val PushService.subscriptions: ProfileRegistry get() = profileRegistry

internal val PushService.connection: ProfileRegistry get() = profileRegistry

@Suppress("UNCHECKED_CAST")
internal val ProfileRegistry.changes: Observable<Any> get() = profileStream as Observable<Any>

@Suppress("UNCHECKED_CAST")
internal val ProfileRegistry.updates: Observable<Any> get() = profileStream as Observable<Any>

/** A profile's version, as the profile connection checks it, is its provisioning config version. */
internal fun app.desktop.Profile.version(): Int = provConfigVersion

/** A server connection's state, as the file download step checks it. */
internal val app.session.MyPhoneConnection.state get() = connectionState

/** Wraps a loaded value in an Optional, as the profile connection reads it. */
internal val app.desktop.ProfileMappers.Companion.TO_OPTIONAL: io.reactivex.rxjava3.functions.Function<Any, Any>
    get() = io.reactivex.rxjava3.functions.Function<Any, Any> { java.util.Optional.of(it) }

/** A server URL's parsed URL, as the request step sets it on its builder. */
internal val app.net.ServerUrl.url get() = httpUrl

/** The call manager's log tag, under the name the call-making step logs with. */
internal val app.call2.CallManager.Companion.TAG: String get() = app.call2.CallManager.LOG_TAG
