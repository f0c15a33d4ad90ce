package com.telvafen.syronor.dev

import app.audio.AudioParametersService
import app.observable.DeferredObservable
import app.settings.SharedPrefsStore
import audio.AudioParameterReader
import dorvatro.AccountStatusPresenter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.core.Observable
import telecom.TelecomProvider

/** The whole-number setting [key] ([default] while unset), first its value, then each change. */
fun SharedPrefsStore.intFlow(default: Int, key: String): Observable<Int> = observeInt(default, key)

/** Whether this device can place calls through Android's telecom framework. */
val TelecomProvider.isSupported: Boolean
    get() = telecomAvailable

/** The stored frames per burst (the hardware's 20 ms burst while unset), then each change. */
fun AudioParametersService.framesPerBurstChanges(): Observable<Int> = framesPerBurst().map { (it as Number).toInt() }

/** The stored sample rate (the hardware rate while unset), then each change. */
fun AudioParametersService.sampleRateChanges(): Observable<Int> =
    Single.fromCallable(AudioParameterReader(this, 1)).flatMapObservable { hardwareRate ->
        val stored: Observable<*> = settingsService.mappedFlow(hardwareRate, "settings.audio.sample_rate")
        stored.map { (it as Number).toInt() }
    }

/** The stored jitter buffer maximum in ms, then each change. */
fun AudioParametersService.maxJitterBufferChanges(): Observable<Int> = maxJitterBufferSize().map { (it as Number).toInt() }

/** The Boolean values of a settings stream (booleanFlow) handed to a consumer of Booleans. */
fun DeferredObservable.subscribe(onNext: Consumer<in Boolean>): Disposable =
    map { it as Boolean }.subscribe(onNext)

/** The account's sync running status, for the diagnostics on this screen. */
val AccountStatusPresenter.diagnosticAccountState
    get() = statusStream
