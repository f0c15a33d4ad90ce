package com.telvafen.syronor.chats.upload

import android.net.Uri
import app.chat.upload.ChatUploadManager
import app.session.LoggedInProgram
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** A chat file upload, as the chat screen schedules it, run by the App's worker factory against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FileUploadWorkerTest {
    private val program = LoggedInProgram.start()

    @After
    fun stop() = program.stop()

    @Test
    fun chatFileUploadReachesTheServer() {
        program.server.receiveChatMessage("101", "send me the notes")
        val conversation = program.server.state.conversations.values.single()
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "notes.txt").apply { writeText("meeting notes") }
        (program.component.chatUploadManagerProvider.get() as ChatUploadManager)
            .scheduleUpload(conversation.id, arrayOf(Uri.fromFile(file)), false, false, "", -1)
        // The file request names the file in the conversation, then its bytes are put.
        LoggedInProgram.idleUntil { synchronized(program.server.state) { program.server.state.chatFiles["notes.txt"]?.content?.isNotEmpty() == true } }
        assertArrayEquals("meeting notes".toByteArray(), program.server.state.chatFiles["notes.txt"]!!.content)
    }
}
