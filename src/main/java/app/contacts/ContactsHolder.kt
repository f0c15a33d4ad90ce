package app.contacts

import app.car.CarContactListPresenter
import app.desktop.LogLevel
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

/**
 * Reports a failure of a contact list load, picked by kind: 12 logs the car screen's contact search
 * error (the list then keeps the contacts it had).
 */
class ContactsHolder(val kind: Int, val target: Any) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        when (kind) {
            12 -> {
                val presenter = target as CarContactListPresenter
                presenter.log.log(LogLevel.Error, CarContactListPresenter.TAG) {
                    formatErrorMessage(error, "contact search failed", false)
                }
            }
            else -> throw IllegalArgumentException("unknown holder kind $kind")
        }
    }
}
