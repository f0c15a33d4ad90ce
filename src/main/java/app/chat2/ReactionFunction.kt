/*
 * Maps reaction stream values for ReactionsPresenter. Kind 1 sends a pair of reaction key and
 * message id to the chats service as a single, and kind 0 logs a failure and returns the error
 * itself.
 */
package app.chat2

import io.reactivex.functions.Function

class ReactionFunction(val presenter: ReactionsPresenter, val kind: Int) : Function<Any, Any> {
	override fun apply(o: Any): Any {
		when (kind) {
			0 -> {
				val e = o as Throwable
				with(presenter) {
					log.e(e) { "failed to set reaction" }
				}
				return e
			}
			else -> {
				val m = o as Pair<String?, Int?>
				val key = m.first
				val id = m.second
				val stored = presenter.messages.messages.firstOrNull { it.id == id }?.reactions
					?: emptyMap()

				with(presenter) {
					log.d { "set reaction $key, currentReactions=$stored, shouldDelete=false" }
				}

				val currentRepository = presenter.presenter.repository

				// The error becomes the single's value, so one failed request does not end the
				// presenter's stream.
				return (currentRepository as ChatsService).setReaction(
					id!!,
					key!!,
				)
					.firstOrError()
					.onErrorReturn { ReactionFunction(presenter, 0).apply(it) }
			}
		}
	}
}
