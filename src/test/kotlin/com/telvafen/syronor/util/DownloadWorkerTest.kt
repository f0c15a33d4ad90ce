package com.telvafen.syronor.util

import app.dialog.FileDownloaderImpl
import app.session.LoggedInProgram
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import phoneserver.PhoneServerState
import java.io.File

/** A chat file download, as the chat screen starts it, run by the App's worker factory against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DownloadWorkerTest {
    private val program = LoggedInProgram.start()

    @After
    fun stop() = program.stop()

    @Test
    fun downloadFetchesTheServersFile() {
        // The server's map is changed under the lock on its state.
        synchronized(program.server.state) { program.server.state.chatFiles["plan.txt"] = PhoneServerState.StoredFile("plan.txt", "the plan".toByteArray()) }
        val target = File(RuntimeEnvironment.getApplication().filesDir, "plan.txt")
        (program.component.fileDownloaderProvider.get() as FileDownloaderImpl).startDownload("download_plan", target, "/MyPhone/downloadChatFile/plan.txt")
        // Waits for a non-empty file, not just one that exists; the whole text is then compared
        // with the stored bytes.
        LoggedInProgram.idleUntil { target.exists() && target.length() > 0 }
        assertEquals("the plan", target.readText())
    }
}
