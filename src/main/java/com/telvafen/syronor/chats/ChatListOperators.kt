package com.telvafen.syronor.chats

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/*
 * The message list's calls the chat screen makes.
 */

/** The stable id of the item [child] shows, or -1 when it shows none. */
fun RecyclerView.getChildItemId(child: View): Long = getChildViewHolder(child)?.itemId ?: -1L

/** Hides the soft keyboard shown for [view]. */
fun com.telvafen.syronor.SoftKeyboardHelper.hide(view: View) = hideKeyboard(view)

/** Hands the screen's selection tracker to the cleaner, which clears it on back. */
fun app.selection.SelectionTrackerCleaner.register(tracker: selection.ChatSelectionTracker) =
    registerEngineListener(tracker.recyclerSelection)
