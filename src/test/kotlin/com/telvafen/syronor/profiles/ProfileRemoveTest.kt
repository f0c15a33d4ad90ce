package com.telvafen.syronor.profiles

import com.telvafen.syronor.tap
import com.telvafen.syronor.longPress
import android.content.Context
import android.content.DialogInterface
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.session.LoggedInProgram
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Account profiles: "remove" in the active account's menu in the account choices asks first whether to remove it; declined,
 * the profile stays; confirmed, it is deleted: it leaves the choices and the stored profile keys, and
 * with no account left the launcher shows the wizard's account step.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileRemoveTest {
    @Test
    fun confirmedRemovalDeletesTheProfile() {
        val screens = LauncherScreens.start()
        try {
            val key = screens.program.profile.key
            val choices = ProfileChoices.open(screens)
            val registry = choices.profileRegistry
            val stored = RuntimeEnvironment.getApplication().getSharedPreferences("com.telvafen.syronor_profilenames", Context.MODE_PRIVATE)
            fun remove(answer: Int) {
                // The card's context menu (sign out, remove): remove, then the confirmation's answer.
                longPress(choices.binding!!.empty)
                val menu = (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView
                val title = screens.launcher.getString(R.string.common_item_options_remove)
                menu.performItemClick(null, (0 until menu.adapter.count).single { (menu.adapter.getItem(it) as MenuItem).title == title }, 0)
                LoggedInProgram.idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
                // the question says what its Yes does
                assertEquals("Remove this account and its data?", shadowOf(ShadowDialog.getLatestDialog()).title.toString())
                tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(answer))
            }
            remove(DialogInterface.BUTTON_NEGATIVE)
            LoggedInProgram.idleUntil { true }
            assertEquals(key, registry.activeProfile!!.key)
            assertTrue(stored.getString("profileKeys", "")!!.contains(key))

            remove(DialogInterface.BUTTON_POSITIVE)
            LoggedInProgram.idleUntil { registry.profiles.isEmpty() && choices.binding!!.empty.visibility != View.VISIBLE }
            assertEquals(0, choices.profilesAdapter.itemCount)
            assertFalse(stored.getString("profileKeys", "")!!.contains(key))
            assertEquals(null, registry.activeProfile)
            // No account left: the launcher goes where a fresh start goes, the wizard's account step.
            LoggedInProgram.idleUntil { screens.current() is com.telvafen.syronor.wizard.WizardFragment }
            val wizard = screens.current() as com.telvafen.syronor.wizard.WizardFragment
            LoggedInProgram.idleUntil { (wizard.binding!!.pager as androidx.viewpager2.widget.ViewPager2).currentItem == 1 }
        } finally {
            screens.stop()
        }
    }
}
