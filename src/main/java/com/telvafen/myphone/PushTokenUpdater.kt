package com.telvafen.myphone

import android.os.Build
import androidx.work.Data
import app.push.PushTokenSource
import com.telvafen.myphone.proto.PushSubscriptionData
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import java.util.concurrent.TimeUnit

/**
 * Sends this device's PUSH subscription (its installation, the current PUSH token and the
 * device model) for the active profile to the phone system, and keeps the token it sent in the
 * profile. Run by PushSubscriptionUpdateWorker on the work's thread; the request goes through the
 * app's phone-system controller (its current session).
 */
class PushTokenUpdater(
    private val profileRegistry: ProfileRegistry,
    private val tokenProvider: PushTokenSource,
    private val controller: IMyPhoneController,
    private val log: Logger,
) {

    fun updateMyPhone(params: Data) {
        val profile = profileRegistry.activeProfile
        if (profile == null) {
            log.i(TAG) { "no active profile, PUSH subscription is not updated" }
            return
        }
        val token = tokenProvider.tokenStream
            .timeout(TOKEN_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .blockingFirst()

        val builder = PushSubscriptionData.newBuilder()
        builder.copyOnWrite()
        PushSubscriptionData.setInstance(builder.instance as PushSubscriptionData, profile.subtitle)
        builder.copyOnWrite()
        PushSubscriptionData.setDestinationAddress(builder.instance as PushSubscriptionData, token)
        builder.copyOnWrite()
        PushSubscriptionData.setModelName(builder.instance as PushSubscriptionData, Build.MODEL ?: "")
        val request = builder.build() as PushSubscriptionData

        log.i(TAG) { "update PUSH subscription for ${profile.key}, retry=${params.getBoolean("retry", false)}" }
        controller.sendRequest(request).blockingGet()

        if (tokenProvider.getFcmToken(profile) != token) {
            profile.prefs.edit().putString(KEY_FCM_TOKEN, token).apply()
        }
    }

    companion object {
        private val TAG = "MyPhone." + PushTokenUpdater::class.java.simpleName
        private const val TOKEN_TIMEOUT_SECONDS = 30L
        const val KEY_FCM_TOKEN = "account.fcmToken"
    }
}
