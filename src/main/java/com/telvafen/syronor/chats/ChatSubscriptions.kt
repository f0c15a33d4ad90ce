package com.telvafen.syronor.chats

import app.chat2.ChatFragmentCallbacks
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/*
 * The chat screen hands its streams' items to a ChatFragmentCallbacks, whose invoke answers Any
 * (one of its cases answers a stream to flat-map). RxKotlin's subscribeBy takes a (T) -> Unit,
 * so these take the callbacks as they are and drop what invoke answers.
 */

fun <T : Any> Observable<T>.subscribeBy(
    onError: (Throwable) -> Unit = { RxJavaPlugins.onError(OnErrorNotImplementedException(it)) },
    onComplete: () -> Unit = {},
    onNext: ChatFragmentCallbacks
): Disposable = subscribe({ onNext.invoke(it) }, { onError(it) }, { onComplete() })

fun <T : Any> Flowable<T>.subscribeBy(
    onError: (Throwable) -> Unit = { RxJavaPlugins.onError(OnErrorNotImplementedException(it)) },
    onComplete: () -> Unit = {},
    onNext: ChatFragmentCallbacks
): Disposable = subscribe({ onNext.invoke(it) }, { onError(it) }, { onComplete() })
