package com.telvafen.syronor.chats

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.R
import com.telvafen.syronor.chatlist.ChatListFragment
import com.telvafen.syronor.tap
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The launcher opened on its chat list, for the tests of the list's new-chat buttons. */
class ChatListScreen {
    private val host = Robolectric.buildActivity(DesktopFragmented::class.java).setup().visible().get()
        .supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** The screen the launcher's navigation shows now. */
    fun current() = host.childFragmentManager.primaryNavigationFragment

    init {
        host.navController.navigate(R.id.conversationListFragment)
        idleUntil { (current() as? ChatListFragment)?.binding != null }
    }

    val buttons get() = (current() as ChatListFragment).binding!!

    /** Taps the row of a contact picker's [rows] that shows [name], once one does. */
    fun pick(rows: RecyclerView, name: String) = tapRow(rows, name)
}

/** The row of [rows] that shows [name], once one does, scrolled into view as a finger does. */
fun rowOf(rows: RecyclerView, name: String): View {
    val row = { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { name in LauncherScreens.texts(it).joinToString(" ") } }
    idleUntil { row() != null }
    rows.scrollToPosition(rows.getChildAdapterPosition(row()!!))
    shadowOf(Looper.getMainLooper()).idle()
    return row()!!
}

/** Taps the row of [rows] that shows [name]. */
fun tapRow(rows: RecyclerView, name: String) = tap(rowOf(rows, name))

/** The launcher, on which [open] opens a conversation as the program does (ChatNavigation). */
class ConversationScreen {
    val activity: DesktopFragmented = Robolectric.buildActivity(DesktopFragmented::class.java).setup().visible().get()
    private val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!

    /** The screen the launcher's navigation shows now. */
    fun current() = host.childFragmentManager.primaryNavigationFragment

    /** The conversation's screen, while it is the one shown. */
    val chat get() = current() as? ChatFragment

    /** Opens the conversation [id] titled [name] and waits for its view. */
    fun open(id: Int, name: String): ChatFragment {
        app.shared.ChatNavigation.openChat(activity.navController(), id, name, com.telvafen.widget.UserImageData.EmptyCircle)
        idleUntil { chat?.viewBinding != null && chat!!.chatId == id }
        return chat!!
    }
}
