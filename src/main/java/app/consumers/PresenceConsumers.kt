package app.consumers

import app.presence.PresenceViewModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * The presence view model's side steps, by [kind]; 3 is the only one: each new group filter state
 * is written to the log.
 */
class PresenceConsumers(val kind: Int, val viewModel: PresenceViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        viewModel.logger.verbose(viewModel.tag()) { "group filter - $t" }
    }
}
