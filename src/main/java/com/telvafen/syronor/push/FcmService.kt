/*
 * Handles Firebase Cloud Messaging callbacks for this app's push delivery. Each incoming message
 * has its timing, priority and data logged, and messages that carry neither an "fcm" nor a "ver"
 * value are dropped. The rest are turned into an action by the factory, and the callback thread
 * blocks until the push service finishes that action or 10 seconds pass. New tokens go to the push
 * service on the main thread. All injected fields must be set before any callback runs.
 */
package com.telvafen.syronor.push

import android.os.Handler
import android.os.Looper
import app.push.MessagingServiceBase
import app.push.PushMessageFactory
import app.push.PushService
import app.push.PushSettings
import app.shared.formatErrorMessage
import com.google.firebase.messaging.RemoteMessage
import com.telvafen.syronor.Logger
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class FcmService : MessagingServiceBase() {

	companion object {
		val TAG = "Voxline." + "FcmService"
		private val timeout: Duration = 10.seconds
	}

	@Inject
	lateinit var log: Logger

	@Inject
	lateinit var push: PushService

	@Inject
	lateinit var pushMessageFactory: PushMessageFactory

	@Inject
	lateinit var pushSettings: PushSettings

	/** Takes the new PUSH tokens this service is told of (the token source, PushNotifier). */
	@Inject
	lateinit var tokenListener: app.push.TokenListenerHolder

	/**
	 * Created on first use, so the main-looper handler exists only once a token arrives.
	 */
	private val handler by lazy { Handler(Looper.getMainLooper()) }

	override fun onDeletedMessages() {
		super.onDeletedMessages()
		log.i(TAG, "Received deleted messages notification")
	}

	override fun onMessageReceived(remoteMessage: RemoteMessage) {
		super.onMessageReceived(remoteMessage)

		val now = Date().time
		val sentAt = remoteMessage.sentTime

		log.i(TAG) {
			val ttlSec = remoteMessage.ttl
			val priority = remoteMessage.priority
			val originalPriority = remoteMessage.originalPriority
			"Received PUSH message, sent at $sentAt, now is $now (diff ${now - sentAt} ms), " +
				"TimeToLive: ${ttlSec}s, priority: $priority, original priority: $originalPriority"
		}

		// A mismatch, for example a message sent as high priority but delivered as normal, is only
		// logged, and processing still goes on.
		if (remoteMessage.priority != remoteMessage.originalPriority) {
			log.e(TAG, "Priority of the message has been changed !!!")
		}

		val data = remoteMessage.data
		log.i(TAG) {
			buildString(350) {
				append("PUSH message data:\n")
				data.keys.forEach { k -> append(k).append(" = ").append(data[k]).append("\n") }
			}
		}

		// If either key is non-empty, the message passes. A message with both keys missing or
		// empty ends here without an action.
		if (data["fcm"].isNullOrEmpty() &&
			data["ver"].isNullOrEmpty()
		) {
			log.d(TAG, "Unsupported format of PUSH message")
			return
		}

		// A null result means the factory made no action, so the message is only logged.
		val action = pushMessageFactory.build(remoteMessage.priority, data)

		if (action != null) {
			try {
				// Blocks for up to 10 seconds. On timeout the call returns false, which is
				// ignored, while an error from the completable is thrown and logged below.
				push.processAction(action)
					.blockingAwait(timeout.inWholeSeconds, TimeUnit.SECONDS)
			} catch (e: Throwable) {
				log.e(TAG) { e.formatErrorMessage("failed to process the message", true) }
			}
		}
	}

	override fun onNewToken(token: String) {
		super.onNewToken(token)
		// Posted to the main looper so that onRefreshToken runs on the main thread, not on the
		// messaging callback thread.
		handler.post { push.onRefreshToken(token) }
	}
}
