package app.telephony

import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumer that drops every error it receives, for subscriptions that need an error handler but no
 * reaction to failure.
 */
object ThrowableConsumer : Consumer<Throwable> {
	override fun accept(it: Throwable) {
		// The error is swallowed.
	}
}
