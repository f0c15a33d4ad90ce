/*
 * Builds a SEND intent that carries a cache file as both the stream extra and clip data, and
 * launches the launcher activity with it. The test waits for the share screen and taps Bob Baker's
 * row. It then checks that the server holds the file's exact bytes under its name, in a
 * conversation whose only member is "102", and that a chat screen follows.
 */
package com.telvafen.syronor.chats

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.R
import com.telvafen.syronor.contacts.ContactList
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Sharing a file into a chat: a SEND intent opens the share screen, the colleague picked gets the file in a conversation on the server. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {
    @Test
    fun sharedFileGoesToThePickedColleaguesConversation() {
        val program = LoggedInProgram.start()
        try {
            val file = File(RuntimeEnvironment.getApplication().cacheDir, "report.txt").apply { writeText("quarter report") }
            val send = Intent(Intent.ACTION_SEND).setClass(RuntimeEnvironment.getApplication(), DesktopFragmented::class.java)
                .setType("text/plain").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
            send.clipData = ClipData.newRawUri("", Uri.fromFile(file))
            // A fresh activity is built with the intent rather than through ChatListScreen, so the
            // launch itself carries the share.
            val activity = Robolectric.buildActivity(DesktopFragmented::class.java, send).setup().visible().get()
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            // Reads the shown fragment again on each call, because the screen changes as the share
            // goes on.
            val current = { host.childFragmentManager.primaryNavigationFragment }
            idleUntil { current() is ShareFragment && current()!!.view != null }
            val rows = current()!!.requireView().findViewById<ContactList>(R.id.list)!!.views.contactsList
            tapRow(rows, "Bob Baker")

            val state = program.server.state
            // Reads of the server state are taken under its lock. The wait ends once report.txt
            // has non-empty content.
            idleUntil { synchronized(state) { state.chatFiles["report.txt"]?.content?.isNotEmpty() == true } }
            assertArrayEquals("quarter report".toByteArray(), state.chatFiles["report.txt"]!!.content)
            // single throws unless exactly one conversation has a message with that file.
            val conversation = synchronized(state) { state.conversations.values.single { c -> c.messages.any { it.file?.name == "report.txt" } } }
            org.junit.Assert.assertEquals(listOf("102"), conversation.members)
            idleUntil { current() is ChatFragment }
        } finally {
            // Runs even when a wait or an assertion throws, so the program always stops.
            program.stop()
        }
    }
}
