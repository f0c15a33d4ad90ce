package com.telvafen.syronor.dev

import app.settings.SharedPrefsStore
import io.reactivex.rxjava3.core.Observable
import telecom.TelecomProvider

/** The whole-number setting [key] ([default] while unset), first its value, then each change. */
fun SharedPrefsStore.intFlow(default: Int, key: String): Observable<Int> = observeInt(default, key)

/** Whether this device can place calls through Android's telecom framework. */
val TelecomProvider.isSupported: Boolean
    get() = telecomAvailable
