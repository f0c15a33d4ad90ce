package com.telvafen.syronor.contacts

import android.Manifest
import android.content.ContentValues
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.LauncherScreens
import contactsprovider.SystemContactsProvider
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The contacts screen of the logged-in program: the phone's contacts and the phone system's. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ContactsTest {
    private val screens: LauncherScreens

    init {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(SystemContactsProvider::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val raw = app.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.RawContacts.ACCOUNT_TYPE, "com.google"); put(ContactsContract.RawContacts.ACCOUNT_NAME, "me@example.invalid")
        })!!.lastPathSegment!!.toLong()
        for ((mime, column, value) in listOf(Triple(StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME, "Zoe Young"),
                Triple(Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, "+15550199"))) {
            app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
                put(ContactsContract.Data.RAW_CONTACT_ID, raw); put(ContactsContract.Data.MIMETYPE, mime); put(column, value)
            })
        }
        screens = LauncherScreens.start()
    }

    @After
    fun stop() = screens.stop()

    @Test
    fun phoneAndPhoneSystemContactsShowInTheList() {
        screens.launcher.switchToContacts()
        idleUntil(8000) { screens.texts().containsAll(listOf("Zoe Young", "Dana Diaz", "Evan Ellis", "Alice Archer")) }
    }
}
