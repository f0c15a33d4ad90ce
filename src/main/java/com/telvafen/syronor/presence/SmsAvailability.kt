package com.telvafen.syronor.presence

import com.telvafen.syronor.chats.sms.SmsDelegate
import io.reactivex.rxjava3.core.Observable

/**
 * Whether SMS can be offered now (the SMS presenter's combined chat state), as the presence
 * screen's search reads it under the name updates.
 */
internal val SmsDelegate.updates: Observable<Any> get() = presenter.observeChats()
