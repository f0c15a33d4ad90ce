package com.telvafen.syronor.chats

import chat.ChatStream
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.observables.ConnectableObservable

/*
 * The short operator names of the chat screen's streams (see chat.ChatStream) for the plain
 * Observables it builds on the way (a stream after doOnNext, a button's clicks).
 */

@Suppress("UNCHECKED_CAST")
private fun Observable<*>.asChatStream(): ChatStream<Any> = ChatStream(this as Observable<Any>)

/** Maps each value. */
fun Observable<*>.C(mapper: Any): ChatStream<Any> = asChatStream().C(mapper)

/** Publishes the stream, to be shared by refCount. */
fun Observable<*>.I(): ConnectableObservable<Any> = asChatStream().I()

/** Takes the latest value of [other] with each value. */
@Suppress("UNCHECKED_CAST")
fun Observable<*>.W(other: ObservableSource<*>, combiner: Any): Observable<Any> =
    asChatStream().W(other as ObservableSource<Any>, combiner)

/** Takes the latest values of [first] and [second] with each value. */
@Suppress("UNCHECKED_CAST")
fun Observable<*>.V(first: ObservableSource<*>, second: ObservableSource<*>, combiner: Any): Observable<Any> =
    asChatStream().V(first as ObservableSource<Any>, second as ObservableSource<Any>, combiner)
