package rxviews

import io.reactivex.rxjava3.disposables.Disposable
import subscriptions.DisposableGroup

/** Adds a subscription to a group, so the group's clear() ends it. */
object DisposableUtils {
    fun add(group: DisposableGroup, disposable: Disposable): Boolean = group.add(disposable)
}
