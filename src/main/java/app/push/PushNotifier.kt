package app.push

import app.desktop.LogLevel
import app.desktop.Profile
import com.google.firebase.messaging.FirebaseMessaging
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.minutes

/**
 * Provides the Firebase Cloud Messaging (FCM) token.
 *
 * The token is fetched from [FirebaseMessaging] and merged with the updates
 * published to [tokenListener].
 */
internal class PushNotifier(
  firebaseMessaging: FirebaseMessaging,
  asserts: Asserts,
  schedulers: SchedulerProvider,
  private val log: Logger,
) : TokenListenerHolder, PushTokenSource {
  /**
   * Wait between a failed token fetch and the next attempt.
   */
  private val refreshInterval = 5.minutes

  /**
   * Token updates to be merged into [callHolder].
   */
  private val tokenListener = PublishSubject.create<String>()

  /**
   * The last obtained non-empty FCM token and its later changes,
   * replayed to every subscriber while there is at least one.
   */
  val callHolder: Observable<String>

  init {
    // Fetched and pushed tokens go through one filter, so a repeated value is emitted only once.
    callHolder =
      Observable.merge(
        Single.create<String> { emitter ->
          // Each subscription, and so each retry, requests a new token Task.
          firebaseMessaging.token
            .addOnSuccessListener(emitter::onSuccess)
            .addOnFailureListener(emitter::tryOnError)
        }.retryWhen { errors ->
          // Retries fetching the token after the refresh interval
          errors.delay(refreshInterval.inWholeMilliseconds, TimeUnit.MILLISECONDS, SchedulerProvider.computation2)
        }.toObservable(),
        tokenListener,
      )
        .filter(NonEmptyTokenFilter)
        .distinctUntilChanged()
        .doOnNext {
          // Checking the level first skips the print call when Info is filtered out.
          if (log.minLevel <= LogLevel.Info) {
            log.printer.print(LogLevel.Info, TAG, "FCM token updated")
          }
        }
        .doOnError { error -> asserts.assertFail(error) }
        .replay(1)
        .refCount()
  }

  /** The logger, the token subject and the retry wait under the names the dispatch arms read. */
  val logger: Logger get() = log
  val tokenSubject: PublishSubject<String> get() = tokenListener
  val retryInterval get() = refreshInterval

  override val tokenStream: Observable<String>
    get() = callHolder

  override fun onNewToken(token: String) {
    tokenListener.onNext(token)
  }

  /**
   * Returns "" when the stored token is missing or null.
   */
  override fun getFcmToken(profile: Profile): String {
    return profile.prefs.getString("account.fcmToken", "") ?: ""
  }

  companion object {
    val TAG = "Softphone." + "FcmTokenProvider"
  }
}
