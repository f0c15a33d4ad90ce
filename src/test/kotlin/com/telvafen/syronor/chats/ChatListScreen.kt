package com.telvafen.syronor.chats

import android.app.AlertDialog
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.R
import com.telvafen.syronor.chatlist.ChatListFragment
import com.telvafen.syronor.assertOnScreen
import com.telvafen.syronor.tap
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The launcher opened on its chat list by the Chats tab. */
class ChatListScreen {
    val activity: DesktopFragmented = Robolectric.buildActivity(DesktopFragmented::class.java).setup().visible().get()
    private val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** The screen the launcher's navigation shows now. */
    fun current() = host.childFragmentManager.primaryNavigationFragment

    /** The chat list, opened by the launcher's Chats tab, once it shows. */
    fun openList(): ChatListFragment {
        tap(activity.findViewById<View>(R.id.chatsIcon)!!)
        idleUntil { (current() as? ChatListFragment)?.binding != null }
        return current() as ChatListFragment
    }

    init {
        openList()
    }

    val buttons get() = (current() as ChatListFragment).binding!!

    /** Taps the row of a contact picker's [rows] that shows [name], once one does. */
    fun pick(rows: RecyclerView, name: String) = tapRow(rows, name)
}

/** The row of [rows] that shows [name] (as one of its texts, if [whole]), once one does, scrolled into view as a finger does. */
fun rowOf(rows: RecyclerView, name: String, whole: Boolean = false): View {
    val shows = { v: View -> LauncherScreens.texts(v).let { if (whole) name in it else name in it.joinToString(" ") } }
    val row = { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull(shows) }
    idleUntil { row() != null }
    rows.scrollToPosition(rows.getChildAdapterPosition(row()!!))
    shadowOf(Looper.getMainLooper()).idle()
    return row()!!
}

/** Taps the row of [rows] that shows [name]. */
fun tapRow(rows: RecyclerView, name: String) = tap(rowOf(rows, name))

/** The launcher, on which [open] opens a conversation from the chat list. */
class ConversationScreen {
    private val list = ChatListScreen()
    val activity get() = list.activity

    /** The screen the launcher's navigation shows now. */
    fun current() = list.current()

    /** The conversation's screen, while it is the one shown. */
    val chat get() = current() as? ChatFragment

    /** Opens the conversation [id] by tapping its row, titled [name], in the chat list the Chats tab opens, and waits for its view. */
    fun open(id: Int, name: String): ChatFragment {
        if (current() !is ChatListFragment) list.openList()
        tap(rowOf((current() as ChatListFragment).recyclerView, name, whole = true))
        idleUntil { chat?.viewBinding != null && chat!!.chatId == id }
        return chat!!
    }
}

/** The chat's details button's menu, once it offers [title] (it follows the chat as the server reports it). */
fun detailsMenu(chat: ChatFragment, title: String): android.widget.ListView {
    var menu: android.widget.ListView? = null
    idleUntil {
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.dismiss()
        tap(chat.binding.btnDetails)
        shadowOf(Looper.getMainLooper()).idle()
        menu = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.listView
        menu?.let { title in titles(it) } == true
    }
    return menu!!
}

fun titles(menu: android.widget.ListView) = (0 until menu.adapter.count).map { (menu.adapter.getItem(it) as MenuItem).title.toString() }

/** The details menu's entry [title] tapped. */
fun pickInMenu(chat: ChatFragment, title: String) {
    val menu = detailsMenu(chat, title)
    val i = titles(menu).indexOf(title)
    assertOnScreen(menu.getChildAt(i))
    menu.performItemClick(menu.getChildAt(i), i, 0)
}
