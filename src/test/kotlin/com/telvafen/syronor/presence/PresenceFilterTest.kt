/*
 * Checks that the team screen's list reacts to two inputs: the show-unregistered shared preference
 * and the search text. The members lambda rebuilds the set of listed extension numbers on each
 * call, so every idleUntil poll sees the adapter's current items. The test turns the setting on,
 * narrows with a search, runs a search matching nobody and clears it, then compares the view
 * model's group filter with the selection-position mapper.
 */
package com.telvafen.syronor.presence

import android.preference.PreferenceManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.navigation.SwitchToPresenceDirection
import app.presence.GroupFilterData
import app.presence.PresenceFunctions
import app.presence.PresenceViewModel
import app.session.LoggedInProgram
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import com.telvafen.widget.NoResults
import com.telvafen.widget.SearchLayoutView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The team list's filter (CombinedMapper kind 13): the show-unregistered setting brings the
 * unregistered colleagues in, and the search text keeps only the matching ones.
 */
@RunWith(RobolectricTestRunner::class)
class PresenceFilterTest {
    @Test
    fun teamListFollowsTheShowUnregisteredSettingAndTheSearch() {
        val program = LoggedInProgram.start()
        try {
            val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get()
            activity.navigateWithDirection(activity.navController(), SwitchToPresenceDirection(false))
            LoggedInProgram.idleUntil { current(activity) is PresenceFragment }
            val screen = current(activity) as PresenceFragment
            val members = { screen.adapter.items.map { it.extensionNumber }.toSet() }
            LoggedInProgram.idleUntil { "101" in members() }
            // Extension 102 is unregistered and must be absent while the setting is off.
            assertTrue("102" !in members())
            // commit writes the preference synchronously; the list is expected to pick the change
            // up while the screen stays open.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("settings.show_unregistered_extensions", true).commit()
            // Both numbers must be present: the setting adds the unregistered colleague rather
            // than replacing the list.
            LoggedInProgram.idleUntil { "102" in members() && "101" in members() }
            screen.requireView().findViewById<SearchLayoutView>(R.id.search_3)!!.searchView.textInput.setText("Alice")
            // Set equality means the search for Alice drops 102 as well as everyone else.
            LoggedInProgram.idleUntil { members() == setOf("101") }
            // A search that finds nobody shows "no results", and the list still follows the next search.
            val search = screen.requireView().findViewById<SearchLayoutView>(R.id.search_3)!!
            search.searchView.textInput.setText("Zebulon Quill")
            // A search with no match switches the search layout to the NoResults view mode.
            LoggedInProgram.idleUntil { search.currentViewMode == NoResults }
            search.searchView.textInput.setText("")
            // Clearing the text brings back the full list, still including 102 since the setting
            // stays on.
            LoggedInProgram.idleUntil { "102" in members() && "101" in members() }
            // The selection-position mapper gives the selected group's position in the group filter.
            val filter = ViewModelProvider(screen)[PresenceViewModel::class.java].groupsFlow.blockingFirst() as GroupFilterData
            assertEquals(filter.selectionPos, PresenceFunctions.SELECTED_POS_MAPPER.apply(filter))
        } finally {
            program.stop()
        }
    }

    /**
     * The nav host's primary navigation fragment, or else its last child fragment.
     */
    private fun current(activity: DesktopFragmented): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.last()
    }
}
