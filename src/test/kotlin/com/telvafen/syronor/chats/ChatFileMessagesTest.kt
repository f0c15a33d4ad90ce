package com.telvafen.syronor.chats

import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import com.telvafen.syronor.chats.viewholders.ChatAudioViewHolder
import com.telvafen.syronor.chats.viewholders.ChatDocumentViewHolder
import com.telvafen.syronor.chats.viewholders.ChatImageViewHolder
import com.telvafen.widget.UserImageData
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** File messages in a conversation: a picture, a document and a voice note each get their own row (a video shows as a document). */
@RunWith(RobolectricTestRunner::class)
class ChatFileMessagesTest {
    @Test
    fun eachKindOfFileMessageGetsItsRow() {
        val program = LoggedInProgram.start()
        try {
            for (name in listOf("photo.png", "notes.pdf", "voice.m4a")) program.server.receiveChatFile("101", name, byteArrayOf(1, 2, 3))
            val conversation = program.server.state.conversations.values.single()
            val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().visible().get()
            app.shared.ChatNavigation.openChat(activity.navController(), conversation.id, "Alice Archer", UserImageData.EmptyCircle)
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            val chat = { host.childFragmentManager.primaryNavigationFragment as? ChatFragment }
            idleUntil { chat()?.viewBinding != null }
            val list = chat()!!.binding.messagesList
            val holders = { (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it))!!.javaClass } }
            idleUntil {
                holders().containsAll(listOf<Class<*>>(ChatImageViewHolder::class.java, ChatDocumentViewHolder::class.java, ChatAudioViewHolder::class.java))
            }
        } finally {
            program.stop()
        }
    }
}
