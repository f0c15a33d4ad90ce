@file:JvmName("MissedCallsStoreKt")

package app.rx

import app.callhistory.MissedCallsStore
import com.telvafen.myphone.proto.GenericMessage
import io.reactivex.rxjava3.core.Observable

/** Resets the missed-call counter on the server; the reply is the one item. */
fun MissedCallsStore.observeStore(): Observable<GenericMessage> = reset().toObservable()
