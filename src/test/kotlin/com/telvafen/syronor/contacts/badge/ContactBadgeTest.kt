package com.telvafen.syronor.contacts.badge

import android.content.ClipboardManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.contacts.ContactsFragment
import com.telvafen.syronor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A contact's details, opened from the contacts list, and what its rows do. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ContactBadgeTest {
    private val screens = LauncherScreens.start()

    @After
    fun stop() = screens.stop()

    private fun rowOf(list: ViewGroup, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in LauncherScreens.texts(it) }

    @Test
    fun aContactOpensFromTheListAndANumberIsCopied() {
        screens.launcher.switchToContacts()
        idleUntil(8000) { "Dana Diaz" in screens.texts() }
        val list = (screens.current() as ContactsFragment).binding!!.view.views.contactsList
        rowOf(list, "Dana Diaz").performClick()
        // the phonebook entry's details: company, mobile, business number and e-mail
        idleUntil(8000) { screens.current() is ContactBadgeFragment && screens.texts().containsAll(listOf("Acme Supplies", "+15550201", "+15550200", "dana@example.invalid")) }
        val rows = (screens.current() as ContactBadgeFragment).list
        rowOf(rows, "+15550201").findViewById<View>(R.id.lt_item)!!.performLongClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        assertEquals("+15550201", clipboard!!.primaryClip!!.getItemAt(0).text.toString())
    }
}
