package com.telvafen.syronor.chats

import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.R
import com.telvafen.syronor.chatlist.ChatListFragment
import org.robolectric.Robolectric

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
    fun pick(rows: ViewGroup, name: String) {
        val names = { (0 until rows.childCount).map { LauncherScreens.texts(rows.getChildAt(it)).joinToString(" ") } }
        idleUntil { names().any { name in it } }
        rows.getChildAt(names().indexOfFirst { name in it }).performClick()
    }
}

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
