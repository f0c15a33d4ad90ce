package com.telvafen.syronor.dialer

import io.reactivex.rxjava3.core.Observable

/**
 * The dialer manager as screens see it: what came of the dialer's actions (DialerManagerImpl is
 * the implementation).
 */
interface DialerManager {
    val events: Observable<Any>
}
