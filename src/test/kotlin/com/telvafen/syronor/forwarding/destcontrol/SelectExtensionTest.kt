package com.telvafen.syronor.forwarding.destcontrol

import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import app.session.LoggedInProgram
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.R
import com.telvafen.syronor.forwarding.editfwprofile.EditAvailableFwProfileFragment
import com.telvafen.syronor.forwarding.fwprofileslist.ChangeProfileStatusFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A forwarding destination's extension field opens the extension picker (not the system one), which lists the colleagues' extensions. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class SelectExtensionTest {
    @Test
    fun theExtensionPickerListsTheExtensions() {
        // A spinner reports a selection as Android does (see EditFwProfileTest): the destination screen sets its spinner from the state it follows.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        val program = LoggedInProgram.start()
        try {
            val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().visible().get()
            LoggedInProgram.idleUntil { activity.myPhone.state.myInfo.myProfiles.itemsCount > 0 }
            activity.statusClicks.onNext(Unit)
            LoggedInProgram.idleUntil { current(activity) is ChangeProfileStatusFragment }
            val status = current(activity) as ChangeProfileStatusFragment
            LoggedInProgram.idleUntil { status.adapter.profiles.any { it.name == "Available" } }
            val list = status.requireView().findViewById<RecyclerView>(R.id.recycler)!!
            val row = status.adapter.profiles.indexOfFirst { it.name == "Available" }
            LoggedInProgram.idleUntil { list.findViewHolderForAdapterPosition(row) != null }
            list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            LoggedInProgram.idleUntil { current(activity) is EditAvailableFwProfileFragment }
            val noAnswer = (current(activity) as EditAvailableFwProfileFragment).findPreference<Preference>("no_answer_internal")!!
            LoggedInProgram.idleUntil { noAnswer.onPreferenceClickListener != null }
            noAnswer.performClick()
            LoggedInProgram.idleUntil { current(activity) is ForwardDestinationFragment }
            (current(activity) as ForwardDestinationFragment).binding().layoutExtension.performClick()
            LoggedInProgram.idleUntil { current(activity) is SelectExtensionFragment }
            LoggedInProgram.idleUntil(8000) { LauncherScreens.texts(activity.window.decorView).containsAll(listOf("Alice Archer", "Bob Baker")) }
        } finally {
            program.stop()
            System.clearProperty("robolectric.useRealSpinnerSelection")
        }
    }

    private fun current(activity: DesktopFragmented): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.last()
    }
}
