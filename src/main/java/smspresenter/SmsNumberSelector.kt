package smspresenter

import io.reactivex.rxjava3.core.Observable

/** What the SMS number dialog's view model offers: the answers to its requests, and a number to text. */
interface SmsNumberSelector {
    fun observeNumbers(): Observable<Any>

    fun selectNumber(number: String, name: String)
}
