package app.chat2

import app.dialog.ClearablePresenter
import app.shared.addTo
import app.shared.combine
import app.threading.MainThreadNotifier
import com.telvafen.syronor.Logger
import com.telvafen.util.asserts.Asserts
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Reactions are sent through ReactionFunction; failures are logged there instead of ending the
 * stream.
 */
class ReactionsPresenter(
	val presenter: IChatPresenter,
	val messages: MessageStore,
	val log: Logger,
	asserts: Asserts,
	lifecycle: MainThreadNotifier,
) : ClearablePresenter(asserts, lifecycle) {

	val inputs: BehaviorSubject<Int> = BehaviorSubject.create()
	val pending: PublishSubject<String> = PublishSubject.create()

	init {
		// The subscription is added to the listener's disposables, so it ends with them.
		disposables.addTo(presenter.chatUpdates.subscribe())
	}

	// Each requested reaction is paired with the current message id and sent to the server
	@Suppress("UNCHECKED_CAST")
	val reactions: Disposable =
		pending.combine(inputs)
			.switchMapSingle(ReactionFunction(this, 1) as Function<Pair<String, Int>, Single<Any>>)
			.register()

	val chatUpdates = presenter.chatUpdates

	/** Logs [message] and [error] under this presenter's tag. */
	fun Logger.e(error: Throwable?, message: () -> String) = e(tag(), error, message)

	/** Logs [message] at debug level under this presenter's tag. */
	fun Logger.d(message: () -> String) = d(tag(), message)
}
