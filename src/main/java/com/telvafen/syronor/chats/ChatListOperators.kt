package com.telvafen.syronor.chats

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/*
 * The message list's calls under the short names the chat screen makes them by.
 */

/** Scrolls the list to [position]. */
fun LinearLayoutManager.A0(position: Int) = scrollToPosition(position)

/** The view shown for [position], or null when it is off screen. */
fun LinearLayoutManager.r(position: Int): View? = findViewByPosition(position)

/** The position of the last item on screen. */
fun LinearLayoutManager.Z0(): Int = findLastVisibleItemPosition()

/** Lays the list out from its end, so new messages show at the bottom. */
fun LinearLayoutManager.p1(stackFromEnd: Boolean) = setStackFromEnd(stackFromEnd)

/** Adds a scroll listener. */
fun RecyclerView.j(listener: RecyclerView.OnScrollListener) = addOnScrollListener(listener)

/** The stable id of the item [child] shows, or -1 when it shows none. */
fun RecyclerView.getChildItemId(child: View): Long = getChildViewHolder(child)?.itemId ?: -1L

/** Hides the soft keyboard shown for [view]. */
fun com.telvafen.syronor.SoftKeyboardHelper.hide(view: View) = hideKeyboard(view)

/** Hands the screen's selection tracker to the cleaner, which clears it on back. */
fun app.selection.SelectionTrackerCleaner.register(tracker: selection.ChatSelectionTracker) =
    registerEngineListener(tracker.recyclerSelection)

/** The computation scheduler, as the screen batches the messages seen. */
fun com.telvafen.syronor.SchedulerProvider.Companion.computation(): io.reactivex.rxjava3.core.Scheduler =
    io.reactivex.rxjava3.schedulers.Schedulers.computation()


/** Delivers the single's result on [scheduler] (observeOn), e.g. a picked file's details on the main thread. */
fun <T : Any> io.reactivex.rxjava3.core.Single<T>.i(scheduler: io.reactivex.rxjava3.core.Scheduler): io.reactivex.rxjava3.core.Single<T> =
    observeOn(scheduler)

/** Runs [onSubscribe] when the request starts (doOnSubscribe), e.g. closing the edit panel as the edit is sent. */
fun io.reactivex.rxjava3.core.Completable.g(onSubscribe: io.reactivex.rxjava3.functions.Consumer<in io.reactivex.rxjava3.disposables.Disposable>): io.reactivex.rxjava3.core.Completable =
    doOnSubscribe(onSubscribe)

/** Gives each message a stable id (setHasStableIds), before the adapter is set on the list (a SelectionAdapter has them already). */
fun androidx.recyclerview.widget.RecyclerView.Adapter<*>.n() { if (!hasStableIds()) setHasStableIds(true) }

/** The first [count] items only (take), e.g. one call started from the call button. */
fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.Q(count: Long): io.reactivex.rxjava3.core.Observable<T> = take(count)
