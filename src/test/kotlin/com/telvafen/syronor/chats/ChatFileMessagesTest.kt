package com.telvafen.syronor.chats

import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import com.telvafen.syronor.chats.viewholders.ChatAudioViewHolder
import com.telvafen.syronor.chats.viewholders.ChatDocumentViewHolder
import com.telvafen.syronor.chats.viewholders.ChatImageViewHolder
import com.telvafen.widget.UserImageData
import android.view.View
import app.chat2.ChatAdapter
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/** File messages in a conversation: a picture, a document and a voice note each get their own row (a video shows as a document). */
@RunWith(RobolectricTestRunner::class)
class ChatFileMessagesTest {
    @Test
    fun eachKindOfFileMessageGetsItsRow() {
        val program = LoggedInProgram.start()
        try {
            for (name in listOf("photo.png", "notes.pdf", "voice.m4a")) program.server.receiveChatFile("101", name, byteArrayOf(1, 2, 3))
            val conversation = program.server.state.conversations.values.single()
            val list = ConversationScreen().open(conversation.id, "Alice Archer").binding.messagesList
            val holders = { (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it))!!.javaClass } }
            idleUntil {
                holders().containsAll(listOf<Class<*>>(ChatImageViewHolder::class.java, ChatDocumentViewHolder::class.java, ChatAudioViewHolder::class.java))
            }
        } finally {
            program.stop()
        }
    }

    @Test
    fun aVoiceNoteComesDownThroughTheChatsDownloadAndItsPlayButtonPlaysIt() {
        // Robolectric's media player plays any file as one of a second
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val program = LoggedInProgram.start()
        val file = File(System.getProperty("java.io.tmpdir"), "voice-${System.nanoTime()}.m4a")
        try {
            program.server.receiveChatFile("101", file.name, byteArrayOf(1, 2, 3))
            val conversation = program.server.state.conversations.values.single()
            val list = ConversationScreen().open(conversation.id, "Alice Archer").binding.messagesList
            val row = { (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<ChatAudioViewHolder>().firstOrNull() }
            idleUntil { row() != null }
            // the row on screen asked for its file, and the chat's download brought it down
            idleUntil { file.length() > 0 }
            assertArrayEquals(byteArrayOf(1, 2, 3), file.readBytes())
            row()!!.itemView.findViewById<View>(R.id.checkTimestampCondition)!!.performClick()
            val player = (list.adapter as ChatAdapter).playerProvider.audioPlayer.controller.player.player
            idleUntil { player.isPlaying }
        } finally {
            program.stop()
            file.delete()
        }
    }
}
