package com.telvafen.syronor.chats

import android.telecom.TelecomManager
import android.view.View
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import com.telvafen.widget.UserImageData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.telvafen.syronor.tap

/**
 * The conversation's call buttons: a group chat offers the conference call, a colleague's chat the
 * call, and its call button calls the colleague's number; a colleague's chat takes input.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.session.SelfManagedAccountsTelecom::class])
class ChatCallButtonTest {
    @Test
    fun callButtonsFollowTheChatAndCallTheColleague() {
        val program = LoggedInProgram.start()
        try {
            val application = RuntimeEnvironment.getApplication()
            shadowOf(application).grantPermissions(*application.packageManager.getPackageInfo(application.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions!!)
            val alice = program.server.state.conversations.values.single()
            val group = synchronized(program.server.state) { program.server.state.conversationOf("100:101:102") }
            val screen = ConversationScreen()
            val groupChat = screen.open(group.id, "Group").binding
            idleUntil { groupChat.ltConference.visibility == View.VISIBLE && groupChat.ltCall.visibility == View.GONE }

            val binding = screen.open(alice.id, "Alice Archer").binding
            idleUntil { binding.ltCall.visibility == View.VISIBLE && binding.ltConference.visibility == View.GONE }
            tap(binding.btnCall)
            val telecom = shadowOf(application.getSystemService(TelecomManager::class.java))
            idleUntil { telecom.allOutgoingCalls.isNotEmpty() }
            assertEquals("101", telecom.onlyOutgoingCall.address.schemeSpecificPart)
            assertTrue(binding.editMsg.isEnabled && binding.btnChatRecord.isEnabled)
        } finally {
            program.stop()
        }
    }
}
