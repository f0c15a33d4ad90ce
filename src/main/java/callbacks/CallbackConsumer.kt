package callbacks

import app.desktop2.DesktopPresenter
import io.reactivex.rxjava3.functions.Consumer

/**
 * Error steps of the launcher's presenter, picked by kind: 6 hands a failed import (provisioning
 * from a content Uri) to the presenter's import failures, which the screen shows as a notice.
 */
class CallbackConsumer(private val kind: Int, private val presenter: DesktopPresenter) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        when (kind) {
            6 -> presenter.fileImporter.results.accept(error as? Exception ?: Exception(error))
            else -> throw IllegalStateException("Unknown presenter callback $kind")
        }
    }
}
