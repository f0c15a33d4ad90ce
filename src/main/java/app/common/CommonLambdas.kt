package app.common

import app.callhistory.CallHistoryListData
import app.callhistory.CallHistoryPresenter
import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Consumer

/**
 * Small item handlers shared by the presenters, picked by kind. Kind 18 receives each call history
 * state the presenter loads (its subscription is what keeps the shared history load running) and
 * logs what was loaded.
 */
class CommonLambdas(private val kind: Int, private val owner: Any) : Consumer<Any> {

    override fun accept(item: Any) {
        val presenter = owner as CallHistoryPresenter
        val data = item as CallHistoryListData
        val logger = presenter.logger
        if (logger.minLevel <= LogLevel.Debug) {
            logger.sink.log(LogLevel.Debug, presenter.tag, "history loaded: ${data.type}, ${data.items.size} items, search [${data.searchText}]")
        }
    }
}
