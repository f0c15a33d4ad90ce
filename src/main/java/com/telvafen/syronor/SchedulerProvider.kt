package com.telvafen.syronor

import S6.b_2
import app.desktop.k_2
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class SchedulerProvider {
    companion object {
        val computation2 : Scheduler
            get() = Schedulers.computation()
        val io2 : Scheduler
            get() = Schedulers.io()
        val single2 : Scheduler
            get() = Schedulers.single()
    }

    /** The main thread's scheduler, under the names callers use. */
    fun main(): Scheduler = app.rx.RxSchedulers.main
    fun mainThread(): Scheduler = app.rx.RxSchedulers.main
    fun ui(): Scheduler = app.rx.RxSchedulers.main

    fun io(): Scheduler = Schedulers.io()
    fun computation(): Scheduler = Schedulers.computation()

    /**
     * Created on first access only.
     */
    val lazyScheduler = lazy(k_2.Z)

    init {
        // The lazy value is discarded, so its initializer does not run here.
        lazy(b_2(28, this))
    }
}
