package app.call

import io.reactivex.rxjava3.core.Observable

/**
 * The account settings the SIP core follows: each item of [ringingTimeouts] is the ringing
 * timeout in ms of the current account.
 */
class QualityConfig(val ringingTimeouts: Observable<Int>) {

    /** The core configuration of each settings item. */
    fun coreConfigs(): Observable<CoreRingingConfig> = ringingTimeouts.map { CoreRingingConfig(it.toLong()) }
}
