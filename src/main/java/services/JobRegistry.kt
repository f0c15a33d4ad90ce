package services

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/** Keeps the tags of the background jobs that are running; a worker [finish]es its tag when it ends. */
class JobRegistry {

    private val tags = BehaviorSubject.createDefault<Set<String>>(emptySet())

    /** The running tags, starting with the current ones. */
    val running: Observable<Set<String>> get() = tags

    @Synchronized
    fun start(tag: String) {
        tags.onNext(tags.value!! + tag)
    }

    @Synchronized
    fun finish(tag: String) {
        tags.onNext(tags.value!! - tag)
    }

    fun isRunning(tag: String): Boolean = tag in tags.value!!
}
