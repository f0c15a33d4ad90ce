package com.telvafen.syronor.forwarding.editfwprofile

import com.telvafen.syronor.tap
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import app.forwarding.destinationType
import app.session.LoggedInProgram
import com.telvafen.myphone.proto.ForwardDestinationType
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import com.telvafen.syronor.forwarding.destcontrol.SelectExtensionFragment
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationFragment
import com.telvafen.syronor.forwarding.destcontrol.FwdMode
import com.telvafen.syronor.forwarding.fwprofileslist.ChangeProfileStatusFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Editing a forwarding profile: from the status list into the available profile's editor, a new no-answer destination (its save control) or status message is saved on the server (the destination screen goes back to the editor, Cancel without saving; the editor shows the message). */
@RunWith(RobolectricTestRunner::class)
class EditFwProfileTest {
    @Test
    fun noAnswerDestinationIsSavedToTheServerProfile() {
        // A spinner reports a selection as Android does (once laid out, and only when it changes),
        // not at once on each setSelection: the destination screen sets its spinner from the state it follows.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        val program = LoggedInProgram.start()
        try {
            val activity = openNoAnswerDestination()
            val destination = current(activity) as ForwardDestinationFragment
            // a save control that says so beside Cancel
            val words = com.telvafen.syronor.LauncherScreens.texts(destination.requireView())
            assertEquals(true to true, ("Save and go back" in words) to ("Cancel" in words))
            LoggedInProgram.idleUntil { destination.fwdModeAdapter.fwdModes.contains(FwdMode.IDX_EXTERNAL_NUMBER) }
            destination.binding().inputPeer1.setSelection(destination.fwdModeAdapter.fwdModes.indexOf(FwdMode.IDX_EXTERNAL_NUMBER))
            LoggedInProgram.idleUntil { destination.viewModel.state.mode == FwdMode.IDX_EXTERNAL_NUMBER }
            destination.binding().numberEdit.setText("0612345")
            tap(destination.binding().back)
            val held = { program.server.state.profiles.getValue(1).available?.noAnswerInternal }
            LoggedInProgram.idleUntil { held()?.number == "0612345" }
            assertEquals(ForwardDestinationType.FD_External, held()!!.destinationType())
            // the save closes the destination screen: back on the profile editor
            LoggedInProgram.idleUntil { current(activity) is EditAvailableFwProfileFragment }
            // Cancel leaves without keeping a number typed
            openNoAnswer(activity)
            (current(activity) as ForwardDestinationFragment).binding().numberEdit.setText("0699999")
            tap((current(activity) as ForwardDestinationFragment).binding().cancel)
            LoggedInProgram.idleUntil { current(activity) is EditAvailableFwProfileFragment }
            assertEquals("0612345", held()!!.number)
        } finally {
            program.stop()
            System.clearProperty("robolectric.useRealSpinnerSelection")
        }
    }

    @Test
    fun theExtensionRowOpensThePickerWhichListsOnlyExtensionsAndAPickReturnsToTheDestination() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        val program = LoggedInProgram.start()
        try {
            val activity = openNoAnswerDestination()
            val destination = current(activity) as ForwardDestinationFragment
            LoggedInProgram.idleUntil { destination.fwdModeAdapter.fwdModes.contains(FwdMode.IDX_EXTENSION) }
            destination.binding().inputPeer1.setSelection(destination.fwdModeAdapter.fwdModes.indexOf(FwdMode.IDX_EXTENSION))
            LoggedInProgram.idleUntil { destination.viewModel.state.mode == FwdMode.IDX_EXTENSION }
            tap(destination.binding().layoutExtension)
            // the picker's members come from the component (it crashed on its unset logger before); it lists the colleagues' extensions
            LoggedInProgram.idleUntil { current(activity) is SelectExtensionFragment }
            LoggedInProgram.idleUntil(8000) { com.telvafen.syronor.LauncherScreens.texts(activity.window.decorView).containsAll(listOf("Alice Archer", "Bob Baker")) }
            // only extensions: the server's phonebook contacts are not listed
            assertEquals(false, com.telvafen.syronor.LauncherScreens.texts(activity.window.decorView).contains("Dana Diaz"))
            // a pick closes the picker; the destination screen shows the picked extension
            val rows = (current(activity) as SelectExtensionFragment).binding!!.contactList.views.contactsList
            val row = (0 until rows.childCount).first { "Alice Archer" in com.telvafen.syronor.LauncherScreens.texts(rows.getChildAt(it)) }
            rows.scrollToPosition(row)
            LoggedInProgram.idleUntil { rows.findViewHolderForAdapterPosition(row) != null }
            tap(rows.findViewHolderForAdapterPosition(row)!!.itemView)
            LoggedInProgram.idleUntil { (current(activity) as? ForwardDestinationFragment)?.binding?.extensionName?.text?.toString() == "Alice Archer" }
        } finally {
            program.stop()
            System.clearProperty("robolectric.useRealSpinnerSelection")
        }
    }

    @Test
    fun aStatusMessageTypedInTheEditorIsSavedToTheServerProfileAndShown() {
        val program = LoggedInProgram.start()
        try {
            val activity = openAvailableEditor()
            val editor = current(activity) as EditAvailableFwProfileFragment
            LoggedInProgram.idleUntil { editor.findPreference<Preference>("custom_message")!!.onPreferenceChangeListener != null }
            val rows = editor.listView
            tap(row(rows, "Custom message"))
            val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
            (org.robolectric.Shadows.shadowOf(dialog).view as android.widget.EditText).setText("In the lab")
            tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
            LoggedInProgram.idleUntil { program.server.state.profiles.getValue(1).customMessage == "In the lab" }
            // the profile the server sends back shows the message on the editor's row
            LoggedInProgram.idleUntil { "In the lab" in com.telvafen.syronor.LauncherScreens.texts(rows) }
        } finally {
            program.stop()
        }
    }

    /** From the launcher's status button into the available profile's no-answer destination screen. */
    private fun openNoAnswerDestination(): DesktopFragmented = openAvailableEditor().also { openNoAnswer(it) }

    /** From the available profile's editor into its no-answer destination screen. */
    private fun openNoAnswer(activity: DesktopFragmented) {
        val editor = current(activity) as EditAvailableFwProfileFragment
        val noAnswer = editor.findPreference<Preference>("no_answer_internal")!!
        LoggedInProgram.idleUntil { noAnswer.onPreferenceClickListener != null }
        tap(row(editor.listView, noAnswer.title.toString()))
        LoggedInProgram.idleUntil { current(activity) is ForwardDestinationFragment }
    }

    /** From the launcher's status button into the available profile's editor. */
    private fun openAvailableEditor(): DesktopFragmented {
        val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().visible().get()
        LoggedInProgram.idleUntil { activity.myPhone.state.myInfo.myProfiles.itemsCount > 0 }
        activity.statusClicks.onNext(Unit)
        LoggedInProgram.idleUntil { current(activity) is ChangeProfileStatusFragment }
        val status = current(activity) as ChangeProfileStatusFragment
        LoggedInProgram.idleUntil { status.adapter.profiles.any { it.name == "Available" } }
        val row = status.adapter.profiles.indexOfFirst { it.name == "Available" }
        val list = status.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        list.scrollToPosition(row)
        LoggedInProgram.idleUntil { list.findViewHolderForAdapterPosition(row) != null }
        tap(list.findViewHolderForAdapterPosition(row)!!.itemView)
        LoggedInProgram.idleUntil { current(activity) is EditAvailableFwProfileFragment }
        return activity
    }

    /** The editor's row that shows [title], scrolled to as a finger does. */
    private fun row(rows: RecyclerView, title: String): android.view.View {
        val position = (0 until rows.childCount).first { title in com.telvafen.syronor.LauncherScreens.texts(rows.getChildAt(it)) }
        rows.scrollToPosition(position)
        LoggedInProgram.idleUntil { rows.findViewHolderForAdapterPosition(position) != null }
        return rows.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun current(activity: DesktopFragmented): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.last()
    }
}
