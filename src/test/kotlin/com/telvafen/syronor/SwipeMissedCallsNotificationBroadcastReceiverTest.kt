package com.telvafen.syronor

import android.app.NotificationManager
import android.content.Context
import app.notifications.MissedCall
import app.notifications.NotificationCoordinator
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.ZonedDateTime

/** Swiping the missed-calls notification away (its delete intent, the manifest's receiver) clears it and its count. */
@RunWith(RobolectricTestRunner::class)
class SwipeMissedCallsNotificationBroadcastReceiverTest {
    private val program = LoggedInProgram.start()

    @After
    fun stop() = program.stop()

    @Test
    fun swipingTheNotificationAwayTakesItOffAndStartsTheCountAgain() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val coordinator = program.component.notificationCoordinatorProvider.get() as NotificationCoordinator
        val now = ZonedDateTime.now()
        fun missed(minutes: Long) = coordinator.showMissedCallNotification(MissedCall(program.profile.key, "101", "Alice Archer", "", now.plusMinutes(minutes)))
        missed(1)
        missed(2)
        idleUntil { notifications.getNotification(3)?.number == 2 }

        notifications.getNotification(3).deleteIntent.send()
        idleUntil { notifications.getNotification(3) == null }

        missed(3)
        idleUntil { notifications.getNotification(3) != null }
        assertEquals(1, notifications.getNotification(3).number)
    }
}
