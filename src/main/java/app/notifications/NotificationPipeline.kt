/*
 * Does the per-item work of the coordinator's notification streams, chosen by kind. As a predicate
 * it decides whether a chat message may notify. As a function, kind 1 builds a chat notification
 * and any other kind builds a missed-call one. Each returns a Completable that logs its own error
 * and then swallows it.
 */
package app.notifications

import app.assistant.ForegroundState
import common.SingleHelpers
import adapters.CombinerAdapter as FunctionAdapter
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import app.functions.Function
import app.functions.Predicate
import helpers.ChainStep
import helpers.CoordinatorHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.tuple.TupleFactory
import java.util.Optional

class NotificationPipeline(
    val owner: NotificationCoordinator,
    val kind: Int
) : Function<Any, Any>, Predicate<Any> {

    override fun apply(input: Any): Any {
        val coordinator = owner
        return when (kind) {
            1 -> {
                val message = (input as Triple<*, *, *>).first as ChatMessage?
                val isActive = coordinator.chatsNotifications.isActive()
                val dataProvider = coordinator.dataProvider
                val preparation: Completable
                // While chat notifications are already active, no setup is needed. Otherwise the
                // provider's source runs on its schedulers and ProviderMapper completes its step
                // first.
                if (isActive) {
                    preparation = CompletableEmpty.INSTANCE
                } else {
                    val impl = dataProvider as NotificationDataProviderImpl
                    val source = ProviderSource(0, impl)
                    val deferred = Single.fromCallable(source)
                    val schedulers = impl.schedulers
                    val scheduled = SingleHelpers.scheduled(schedulers, deferred)
                    val mapper = ProviderMapper(impl, 0)
                    val chained = scheduled.flatMapCompletable(mapper)
                    val mainThread = AndroidSchedulers.mainThread()
                    // Completes on the main thread, where the notification step then continues.
                    preparation = chained.observeOn(mainThread)
                }
                // A null message throws here, outside the per-message error handling, so it fails
                // the whole chat stream (logged by kind 2).
                message!!
                val prerequisites = coordinator.notificationPrerequisites()
                val provider = dataProvider as NotificationDataProviderImpl
                val photo = provider.fetchPhoto(message.senderImage)
                val preview = message.preview
                // An empty preview yields an empty Optional. Otherwise the current profile is
                // taken once and passed with the preview to ChainStep.
                val previewSource = if (preview.length == 0) {
                    Single.just(Optional.empty<Any>())
                } else {
                    val profiles = provider.profileRegistry.currentProfile
                    val profileSingle = SingleHelpers.toSingle(profiles, profiles)
                    val previewStep = ChainStep(provider, 8, preview)
                    profileSingle.flatMap(previewStep)
                }
                val combiner = TupleFactory.TRIPLE_FACTORY_7
                val zipped = Single.zipArray(
                    FunctionAdapter(4, combiner),
                    prerequisites, photo, previewSource
                )
                val helper = NotificationPipelineHelper(coordinator, message, 0)
                val step = zipped.doOnSuccess(helper)
                val notification = step.ignoreElement()
                // andThen subscribes the notification only after preparation completes, so setup
                // always comes first. A failure in either step is logged as kind 1.
                val withErrors = preparation.andThen(notification)
                    .doOnError(NotificationErrorLogger(coordinator, 1))
                // Completing instead of failing keeps the outer flatMapCompletable, and so the
                // chat stream, alive after one bad message.
                withErrors.onErrorComplete()
            }
            else -> {
                val call = input as MissedCall
                // The zip's function gets the prerequisites and the caller photo together with the
                // call. The zipped value is dropped; only completion or error counts.
                val zipped = Single.zip(
                    coordinator.notificationPrerequisites(),
                    (coordinator.dataProvider as NotificationDataProviderImpl).fetchPhoto(call.callerImage),
                    CoordinatorHelper(coordinator, 9, call)
                )
                val withErrors = zipped.ignoreElement()
                    .doOnError(NotificationErrorLogger(coordinator, 3))
                withErrors.onErrorComplete()
            }
        }
    }

    // Passes while the app is in the background, or when neither that screen nor the conversation is showing.
    override fun test(input: Any): Boolean {
        val (message, appState, destination) = input as Triple<*, *, *>
        val chat = message as ChatMessage?
        val state = appState as ForegroundState?
        val screen = destination as Int?
        if (state != ForegroundState.BACKGROUND) {
            // In the foreground, that one screen blocks the notification outright. On any other
            // screen, or none, it is blocked only if the message's conversation is open. Example:
            // foreground, screen null, conversation 7 open gives false; background gives true.
            if (screen == null || screen != 2131362077) {
                val desktop = owner.desktopService
                val conversationId = chat!!.idConversation
                if (!desktop.openConversationIds.contains(conversationId)) {
                    return true
                }
            }
            return false
        }
        return true
    }
}
