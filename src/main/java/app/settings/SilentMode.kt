@file:JvmName("SilentMode")

package app.settings

import io.reactivex.rxjava3.core.Observable

/**
 * The stored silent mode ("silent_mode", off while never set) and its changes. The toolbar's
 * silent-mode button and the silent-mode shortcut switch it; while it is on, incoming calls
 * neither ring nor vibrate.
 */
fun SharedPrefsStore.silentModeSetting(): Observable<Boolean> = observeBoolean("silent_mode", false)

/** [silentModeSetting] for the callers that pass the store. */
@JvmName("silentModeOf")
fun silentModeSetting(settings: SharedPrefsStore): Observable<Boolean> = settings.silentModeSetting()

/** Whether incoming calls are kept from alerting (ringing, vibrating): the silent mode, as CallManager combines it. */
fun SharedPrefsStore.alertSettingStream(): Observable<Boolean> = silentModeSetting()
