package com.telvafen.syronor

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class SchedulerProvider {
    companion object {
        val computation2 : Scheduler
            get() = Schedulers.computation()
        val io2 : Scheduler
            get() = Schedulers.io()
        /** The io scheduler, in the call form the recording tasks use. */
        fun io2(): Scheduler = Schedulers.io()
        val single2 : Scheduler
            get() = Schedulers.single()
        /** The single scheduler, in the call form the groups repository uses. */
        fun single2(): Scheduler = Schedulers.single()
        fun background(): Scheduler = Schedulers.io()

        /** The shared schedulers, for callers that hold no provider. */
        fun io(): Scheduler = Schedulers.io()
        fun computation(): Scheduler = Schedulers.computation()
        fun single(): Scheduler = Schedulers.single()
        fun main(): Scheduler = app.rx.RxSchedulers.main
        /** The io scheduler, under the name the profile photo upload uses. */
        fun scheduler(): Scheduler = Schedulers.io()
    }

    /** The single scheduler, as the state's lookups run on it through a provider they hold. */
    fun single2(): Scheduler = Schedulers.single()

    /** The main thread's scheduler, under the names callers use. */
    fun main(): Scheduler = app.rx.RxSchedulers.main
    fun mainThread(): Scheduler = app.rx.RxSchedulers.main
    fun ui(): Scheduler = app.rx.RxSchedulers.main

    /** The main thread's scheduler, read as a property. */
    val main: Scheduler
        get() = app.rx.RxSchedulers.main

    fun io(): Scheduler = Schedulers.io()
    fun computation(): Scheduler = Schedulers.computation()
    fun background(): Scheduler = Schedulers.io()

    /** The computation scheduler, where the chat avatars are worked out. */
    fun defaultScheduler(): Scheduler = Schedulers.computation()

    /** The computation scheduler as an Executor, for APIs that take one (camera frame analysis). */
    val computation2: Executor
        get() = Executor { Schedulers.computation().scheduleDirect(it) }

    /** The computation scheduler, under the short name workers read. */
    val com: Scheduler
        get() = Schedulers.computation()

    /**
     * Created on first access only.
     */
    val lazyScheduler = lazy<Executor> { Executors.newSingleThreadExecutor() }

    init {
        // The lazy value is discarded, so its initializer does not run here.
        lazy { Schedulers.from(lazyScheduler.value) }
    }
}
