package com.telvafen.syronor.chats

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import com.telvafen.widget.UserImageData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import recorder.RecordControllerImpl
import java.io.File
import com.telvafen.syronor.assertOnScreen

/** A voice note: the record button held and let go records a note, which the keyboard's send key sends to the conversation on the server. */
@RunWith(RobolectricTestRunner::class)
class ChatVoiceNoteTest {
    @Test
    fun heldRecordButtonRecordsANoteThatTheKeyboardSendKeySends() {
        val program = LoggedInProgram.start()
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
            val conversation = program.server.state.conversations.values.single()
            val screen = ConversationScreen()
            screen.open(conversation.id, "Alice Archer")
            val activity = screen.activity
            val chat = { screen.chat }
            val mode = { chat()!!.recorder.recordResult.blockingFirst() }
            // the threads on which the screen's input row hears whether a recording runs
            val flagThreads = java.util.concurrent.CopyOnWriteArrayList<Thread>()
            val flags = chat()!!.recorder.recordingState.subscribe { flagThreads += Thread.currentThread() }
            val record = chat()!!.binding.btnChatRecord
            assertOnScreen(record)
            val down = SystemClock.uptimeMillis()
            record.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            idleUntil { mode() == app.media2.Recording }
            // the time recorded so far counts up on screen
            val time = chat()!!.requireView().findViewById<android.widget.TextView>(R.id.txt_recorded_time)!!
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
            idleUntil { time.text.toString() == "00:02" }
            assertOnScreen(time)
            // what the microphone captured (the platform's recorder writes no file here)
            File(activity.cacheDir, RecordControllerImpl.FILE_NAME).writeBytes(byteArrayOf(1, 2, 3))
            record.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 0f, 0f, 0))
            // the recorded note waits to be sent, which the keyboard's send key does
            idleUntil { mode() is app.media2.Playback }
            // the row heard the recording start and stop on the main thread, and shows the file chooser's button and record, not the camera's
            idleUntil { flagThreads.size >= 3 }
            flags.dispose()
            assertEquals(listOf(android.os.Looper.getMainLooper().thread), flagThreads.distinct())
            val row = chat()!!.binding
            assertEquals(listOf(true, false, true, false), listOf(row.btnSend, row.btnAttach, row.btnChatRecord, row.extraActionButton).map { it.isShown })
            chat()!!.binding.editMsg.onEditorAction(EditorInfo.IME_ACTION_SEND)
            idleUntil { synchronized(program.server.state) { conversation.messages.any { it.file?.name == RecordControllerImpl.FILE_NAME } } }
        } finally {
            program.stop()
        }
    }
}
