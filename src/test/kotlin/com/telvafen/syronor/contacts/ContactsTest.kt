/*
 * Drives the logged-in program's contacts screen against two sources: a contacts provider seeded
 * in the constructor with one phone-only contact, and the phonebook kept in the program's server
 * state, which several tests extend before the list is first opened. Most tests share one path
 * through the helpers: row switches to the contacts screen, waits for a name, finds its attached
 * row and scrolls it into view; menuOf long-presses that row and returns the dialog's list; pick
 * chooses an entry by its exact title. Each test then waits with idleUntil until the screen, the
 * server state, a started activity or a telecom call shows the result.
 */
package com.telvafen.syronor.contacts

import android.Manifest
import android.content.ContentValues
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import com.telvafen.syronor.R
import java.io.ByteArrayOutputStream
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.longPress
import com.telvafen.syronor.tap
import contactsprovider.SystemContactsProvider
import app.contacts2.ContactListPresenter2
import app.contacts2.NamedSet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import phoneserver.PhoneServerState

/** The contacts screen of the logged-in program: the phone's contacts and the phone system's. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [app.session.SelfManagedAccountsTelecom::class])
class ContactsTest {
    /**
     * Assigned in init only after the provider is registered and seeded, so the inserted contact
     * already exists whenever the started program queries contacts.
     */
    private val screens: LauncherScreens

    /**
     * JUnit builds a new instance for each test, so every test gets a freshly seeded provider and
     * a new LauncherScreens, which stop() ends afterwards.
     */
    init {
        val app = RuntimeEnvironment.getApplication()
        // Registers SystemContactsProvider under the ContactsContract authority, so the content
        // resolver sends contacts URIs to it and not to an empty resolver.
        Robolectric.setupContentProvider(SystemContactsProvider::class.java, ContactsContract.AUTHORITY)
        // Without these grants the program's contact reads and writes would be refused.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // The new raw contact's id is the last path segment of the URI that insert returns; if
        // insert returns null, the !! makes setup fail before any test runs.
        val raw = app.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.RawContacts.ACCOUNT_TYPE, "com.google"); put(ContactsContract.RawContacts.ACCOUNT_NAME, "me@example.invalid")
        })!!.lastPathSegment!!.toLong()
        // Two data rows, a structured name and a phone number, are both tied to the raw contact's
        // id; the MIME type decides which column holds each value.
        for ((mime, column, value) in listOf(Triple(StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME, "Zoe Young"),
                Triple(Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, "+15550199"))) {
            // Each insert writes exactly three values: the raw contact id, the MIME type and the
            // chosen column's value.
            app.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
                put(ContactsContract.Data.RAW_CONTACT_ID, raw); put(ContactsContract.Data.MIMETYPE, mime); put(column, value)
            })
        }
        screens = LauncherScreens.start()
    }

    /**
     * Runs after every test, whether it passed or failed, so no program outlives its test.
     */
    @After
    fun stop() = screens.stop()

    /** The contacts screen's row of [name], once it is listed, scrolled onto the screen. */
    private fun row(name: String): View {
        // Switching on every call lets a test call row from any screen, such as right after a
        // dialog has been dismissed.
        screens.launcher.switchToContacts()
        // Waits until the name appears anywhere on screen, which happens only once the list has
        // loaded that source.
        idleUntil(8000) { name in screens.texts() }
        // The binding is read again on each call, so the lookup always uses the fragment that is
        // current at that moment.
        val list = (screens.current() as ContactsFragment).binding!!.view.views.contactsList
        // Only children currently attached to the RecyclerView are searched; first throws if no
        // attached row shows the name.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { name in LauncherScreens.texts(it) }
        // Scrolls to the row's adapter position; the view found before the scroll is the one
        // returned.
        list.scrollToPosition(list.getChildAdapterPosition(row))
        // Idling the main looper runs the scroll and layout, so the row is on screen when a tap or
        // long press reaches it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return row
    }

    /** The menu that a long press on [name]'s row opens. */
    private fun menuOf(name: String): android.widget.ListView {
        // A long press on a row opens its menu as a dialog; the latest dialog is taken to be that
        // menu.
        longPress(row(name))
        // The menu entries live in the AlertDialog's ListView, whose adapter items are MenuItems.
        return (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView
    }

    /**
     * single throws unless exactly one entry has this title. The click passes a null view, the
     * found position and id 0, which is enough for the dialog's item listener.
     */
    private fun android.widget.ListView.pick(title: String) =
        performItemClick(null, (0 until adapter.count).single { (adapter.getItem(it) as MenuItem).title == title }, 0)

    /**
     * A contact from the phone's provider lists alongside the phonebook's, and its details hide
     * Edit.
     */
    @Test
    fun phoneAndPhoneSystemContactsShowInTheListAndAPhoneContactHasNoEdit() {
        screens.launcher.switchToContacts()
        // Waiting for names from both sources together makes sure both loads have finished before
        // any row is looked up.
        idleUntil(8000) { screens.texts().containsAll(listOf("Zoe Young", "Dana Diaz", "Evan Ellis", "Alice Archer")) }
        // the phone's own contact opens its details, which offer no Edit: the form saves only to phonebooks
        tap(row("Zoe Young"))
        // The safe cast lets the wait keep polling while the contacts screen is still current, and
        // the binding check waits for the details view to exist.
        idleUntil(8000) { (screens.current() as? com.telvafen.syronor.contacts.badge.ContactBadgeFragment)?.binding != null && "+15550199" in screens.texts() }
        // The Edit button is checked only after the details have loaded, so a visibility set while
        // loading does not decide the result.
        idleUntil(8000) { (screens.current() as com.telvafen.syronor.contacts.badge.ContactBadgeFragment).binding!!.btnEditContact.visibility == View.GONE }
    }

    /**
     * Each spinner entry is a NamedSet, matched here by both its title and its set of source
     * types.
     */
    @Test
    fun theFilterChoiceNarrowsTheListToOneSource() {
        screens.launcher.switchToContacts()
        idleUntil(8000) { "Dana Diaz" in screens.texts() }
        val spinner = (screens.current() as ContactsFragment).binding!!.view.views.contactFilter
        // Reads every spinner item, so the index passed to setSelection is the position of the
        // matching entry.
        val filters = (0 until spinner.count).map { spinner.getItemAtPosition(it) as NamedSet }
        // each filter is picked by the title the spinner shows: the phone's own contacts only
        spinner.setSelection(filters.indexOfFirst { it.name == "Phone contacts" && it.values == ContactListPresenter2.androidFilterTypes })
        // One condition checks both directions at once: the phone contact is shown while the
        // phonebook contacts are gone.
        idleUntil(8000) { "Zoe Young" in screens.texts() && "Dana Diaz" !in screens.texts() && "Alice Archer" !in screens.texts() }
        // the company's phonebook (and departments) only
        spinner.setSelection(filters.indexOfFirst { it.name == "Company" && it.values == ContactListPresenter2.company3cxFilterTypes })
        idleUntil(8000) { "Dana Diaz" in screens.texts() && "Zoe Young" !in screens.texts() }
    }

    /**
     * Personal contacts (contactType 2) offer Delete in their menu.
     */
    @Test
    fun aPersonalContactDeletedFromItsMenuLeavesThePhonebookAndTheList() {
        // Written to the server's phonebook before row() first opens the list, so the new contact
        // is in the first load.
        screens.program.server.state.phonebook[70] = PhoneServerState.PhonebookContact(70, "Gail", "Green", "", "+15550700", contactType = 2)
        // The wait also requires another contact still listed, so an empty or unloaded list cannot
        // pass as a successful delete.
        menuOf("Gail Green").pick("Delete")
        // the server drops it and reports the change, on which the list loads again
        idleUntil(8000) { 70 !in screens.program.server.state.phonebook && "Gail Green" !in screens.texts() && "Dana Diaz" in screens.texts() }
    }

    /**
     * The menu's Edit opens the contact form already filled with the contact's fields.
     */
    @Test
    fun editFromAContactsMenuOpensTheFormFilledWithIt() {
        // The fifth constructor argument, the contact's number, is expected in the form's business
        // phone field.
        screens.program.server.state.phonebook[72] = PhoneServerState.PhonebookContact(72, "Ivy", "Irwin", "Irwin Inc", "+15550720", contactType = 2)
        menuOf("Ivy Irwin").pick("Edit")
        idleUntil(8000) { screens.current() is AddContactFragment }
        val form = (screens.current() as AddContactFragment).binding!!
        // Compares the four fields in order as one list, so a failure shows every field's text
        // together.
        assertEquals(listOf("Ivy", "Irwin", "Irwin Inc", "+15550720"),
            listOf(form.firstName, form.lastName, form.company, form.businessPhone).map { it.text.toString() })
    }

    /**
     * The Voicemail entry fills the search field with a number, and the list narrows to match it.
     */
    @Test
    fun theVoicemailEntryOfAnExtensionsMenuPutsItsNumberInTheSearchField() {
        // pick needs a menu entry titled exactly Voicemail.
        menuOf("Alice Archer").pick("Voicemail")
        // The views are read once here; the wait polls both the search text and the narrowed list.
        val views = (screens.current() as ContactsFragment).binding!!.view.views
        // the contact's main number: Alice's mobile (her extension is no phone number)
        idleUntil(8000) { views.searchInput.textInput.text.toString() == "+15550101" && "Dana Diaz" !in screens.texts() }
    }

    /**
     * A contact whose phonebook entry names a picture shows that picture in place of its initials.
     */
    @Test
    fun aContactsPictureLoadsFromThePhoneSystem() {
        // A 4 by 4 PNG, so the row's drawable can be told from any placeholder by its width of 4.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picture bytes are stored in the server state under the same path that the contact's
        // picture field names.
        screens.program.server.state.pictures["avatars/hana.png"] = png.toByteArray()
        screens.program.server.state.phonebook[71] = PhoneServerState.PhonebookContact(71, "Hana", "Hill", "", "+15550710", picture = "avatars/hana.png")
        val row = row("Hana Hill")
        // The row's parent is the list, used below to find a second row.
        val list = row.parent as android.view.ViewGroup
        // the picture, loaded from the phone system (which asks for the user's extension) through the program's
        // picture service, replaces the placeholder and the initials
        idleUntil(8000) { (row.findViewById<ImageView>(R.id.user_image_picture)!!.drawable as? BitmapDrawable)?.bitmap?.width == 4 }
        // Checked after the picture has loaded, so the initials have had their chance to be
        // hidden.
        assertNotEquals(View.VISIBLE, row.findViewById<View>(R.id.user_image_initials)!!.visibility)
        // a contact without a picture shows its initials over the theme's anonymous circle
        val plain = (0 until list.childCount).map { list.getChildAt(it) }.first { "Dana Diaz" in LauncherScreens.texts(it) }
        // Only attached rows are searched, so the row without a picture must be laid out at the
        // same time as the new one.
        idleUntil(8000) { plain.findViewById<ImageView>(R.id.user_image_picture)!!.drawable != null }
        // A row without a picture keeps its initials visible.
        assertEquals(View.VISIBLE, plain.findViewById<View>(R.id.user_image_initials)!!.visibility)
    }

    /**
     * Edit and SMS entries depend on what the phone system allows the user and the contact having
     * a mobile number.
     */
    @Test
    fun aCompanyContactsMenuOffersEditAndSmsAsThePhoneSystemAllows() {
        // No contactType is given, so this contact takes the constructor's default type.
        screens.program.server.state.phonebook[72] = PhoneServerState.PhonebookContact(72, "Ivy", "Irwin", "", "+15550720", mobile = "+15550721")
        val menu = menuOf("Ivy Irwin")
        // The titles are read as strings, so the assertion message can print the whole menu when
        // it fails.
        val titles = (0 until menu.adapter.count).map { (menu.adapter.getItem(it) as MenuItem).title.toString() }
        // the user's group may manage the company phonebook, and the phone system has an SMS trunk
        assertTrue(titles.toString(), "Edit" in titles && titles.any { it.startsWith("Send SMS") })
        // the row's message button (SMS on, the contact has numbers) opens the SMS conversation with its mobile number
        ShadowDialog.getLatestDialog().dismiss()
        // The menu dialog is dismissed first, so the row is looked up and tapped on the list and
        // not behind the dialog.
        val row = row("Ivy Irwin")
        // The chat button belongs to the row's ContactViewHolder, taken from the RecyclerView for
        // that exact row.
        tap(((row.parent as androidx.recyclerview.widget.RecyclerView).getChildViewHolder(row) as app.contacts2.ContactViewHolder).chatButton)
        // single demands exactly one conversation with the mobile number as its party, which the
        // button must open.
        val conversations = screens.program.server.state.conversations
        idleUntil(8000) { screens.current() is com.telvafen.syronor.chats.ChatFragment }
        // The chat screen must show that conversation's id.
        assertEquals(conversations.values.single { it.party == "+15550721" }.id, (screens.current() as com.telvafen.syronor.chats.ChatFragment).chatId)
    }

    /**
     * For a contact with both numbers, the menu offers SMS only to the mobile number.
     */
    @Test
    fun aContactsSmsEntryWritesToItsMobileNumberNotItsBusinessNumber() {
        // The business number and the mobile number differ, so the opened chat's party shows which
        // number was used.
        screens.program.server.state.phonebook[75] = PhoneServerState.PhonebookContact(75, "Lou", "Lane", "", "+15550750", mobile = "+15550751")
        // SMS goes to mobile numbers only: one entry, for the mobile
        menuOf("Lou Lane").pick("Send SMS +15550751")
        // If no SMS entry carried the mobile number, pick would throw before this wait.
        idleUntil(8000) { screens.current() is com.telvafen.syronor.chats.ChatFragment }
        val conversations = screens.program.server.state.conversations
        // The single conversation with the mobile number as its party must be the one on screen.
        assertEquals(conversations.values.single { it.party == "+15550751" }.id, (screens.current() as com.telvafen.syronor.chats.ChatFragment).chatId)
    }

    /**
     * The e-mail entry's title carries the address, and choosing it starts a mail activity.
     */
    @Test
    fun aContactsEmailEntryNamesItsAddressAndWritesToIt() {
        screens.program.server.state.phonebook[73] = PhoneServerState.PhonebookContact(73, "Jon", "Jones", "", "+15550730", email = "jon@example.invalid")
        menuOf("Jon Jones").pick("Send e-mail jon@example.invalid")
        // nextStartedActivity returns the next intent the application started, here the mail
        // intent.
        val mail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Action and decoded data are compared as one pair, so a failure shows both together.
        assertEquals(android.content.Intent.ACTION_SENDTO to "mailto:jon@example.invalid", mail.action to android.net.Uri.decode(mail.dataString))
    }

    /**
     * Search text narrows the list and survives opening a contact's details and coming back.
     */
    @Test
    fun typedSearchTextNarrowsTheList() {
        screens.launcher.switchToContacts()
        idleUntil(8000) { "Dana Diaz" in screens.texts() }
        val contacts = screens.current() as ContactsFragment
        // A function, not a value, so each call reads the field through the binding as it stands
        // then, including after returning from the details.
        val field = { contacts.binding!!.view.views.searchInput.textInput }
        field().setText("Ellis")
        idleUntil(8000) { "Evan Ellis" in screens.texts() && "Dana Diaz" !in screens.texts() && "Alice Archer" !in screens.texts() }
        // Carol's details and Back: the field still reads Car and the list keeps to her
        field().setText("Car")
        // Waiting for one name present and another absent shows the second query has replaced the
        // first.
        idleUntil(8000) { screens.texts().let { "Carol Cooper" in it && "Evan Ellis" !in it } }
        tap(row("Carol Cooper"))
        idleUntil(8000) { screens.current() is com.telvafen.syronor.contacts.badge.ContactBadgeFragment }
        // Back from the details must return to this same fragment instance.
        screens.launcher.onBackPressedDispatcher.onBackPressed()
        idleUntil(8000) { screens.current() === contacts && "Carol Cooper" in screens.texts() }
        // Advancing the looper by a second lets any delayed work that could reset the field or the
        // list run before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals("Car", field().text.toString())
        // The whole text list is the assertion message, so a failure shows what was listed.
        screens.texts().let { assertTrue(it.toString(), "Dana Diaz" !in it && "Alice Archer" !in it) }
    }

    /**
     * Telecom is enabled before the row is opened, so the call button has a telecom service to
     * place the call through.
     */
    @Test
    fun aRowsCallButtonCallsTheContact() {
        app.session.LoggedInProgram.enableTelecom()
        val row = row("Dana Diaz")
        tap(((row.parent as androidx.recyclerview.widget.RecyclerView).getChildViewHolder(row) as app.contacts2.ContactViewHolder).callButton)
        // The shadow TelecomManager records outgoing calls placed by the program.
        val telecom = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.telecom.TelecomManager::class.java))
        idleUntil(8000) { telecom.allOutgoingCalls.isNotEmpty() }
        // onlyOutgoingCall requires exactly one call, and the number is the scheme-specific part
        // of its address.
        assertEquals("+15550201", telecom.onlyOutgoingCall.address.schemeSpecificPart)
    }

    /**
     * A contact with an empty number and only an e-mail address.
     */
    @Test
    fun aContactWithoutANumberOffersNoCallActions() {
        screens.program.server.state.phonebook[74] = PhoneServerState.PhonebookContact(74, "Kim", "Kent", "", "", email = "kim@example.invalid")
        // The holder is taken from the row found by row(), so the visibilities checked are those
        // of that contact.
        val holder = row("Kim Kent").let { (it.parent as androidx.recyclerview.widget.RecyclerView).getChildViewHolder(it) as app.contacts2.ContactViewHolder }
        // nothing to call: the row offers no call or video action
        assertEquals(View.GONE to View.GONE, holder.firstActionButton.visibility to holder.secondActionButton.visibility)
    }
}
