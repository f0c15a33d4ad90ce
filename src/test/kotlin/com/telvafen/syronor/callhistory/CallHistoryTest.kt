package com.telvafen.syronor.callhistory

import androidx.lifecycle.ViewModelProvider
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.LauncherScreens
import history.CallHistoryViewModel
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The call history screen of the logged-in program against the phone-system stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class CallHistoryTest {
    private val screens = LauncherScreens.start()
    private val server = screens.program.server

    @After
    fun stop() = screens.stop()

    @Test
    fun theServersHistoryShowsAndAnEntryIsDeletedAndItsNumberBlocked() {
        val dana = synchronized(server.state) { server.state.callHistory.single { it.name == "Dana Diaz" } }
        screens.launcher.switchToCallHistory(immediately = true)
        idleUntil { screens.texts().containsAll(listOf("Alice Archer", "Dana Diaz", "Bob Baker")) }
        val vm = ViewModelProvider(screens.current() as CallHistoryFragment)[CallHistoryViewModel::class.java]

        vm.deleteCall.onNext(dana.id)
        idleUntil { synchronized(server.state) { server.state.callHistory.none { it.id == dana.id } } && "Dana Diaz" !in screens.texts() }

        vm.blockNumber.onNext(dana.number)
        idleUntil { synchronized(server.state) { dana.number in server.state.blockedNumbers } }
    }
}
