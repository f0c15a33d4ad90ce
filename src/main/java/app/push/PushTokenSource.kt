package app.push

import app.desktop.Profile
import io.reactivex.rxjava3.core.Observable

/**
 * Source of this device's PUSH token: the current token and its changes, and the token last
 * sent for a profile.
 */
interface PushTokenSource {
    val tokenStream: Observable<String>

    fun getFcmToken(profile: Profile): String
}
