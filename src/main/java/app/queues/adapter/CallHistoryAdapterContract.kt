package app.queues.adapter

import io.reactivex.rxjava3.core.Observable

/**
 * The call history presenter as its list sees it: starting an SMS chat with a row's number, the
 * stream of SMS answers to act on, and the end of the list's presenter.
 */
interface CallHistoryAdapterContract {
    fun onCreateChat(number: String, name: String, flag: Boolean)

    fun getSearchState(): Observable<Any>

    /** Called when the list is done with the presenter; nothing to release by default. */
    fun onDestroy() {}
}
