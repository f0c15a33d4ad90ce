package com.telvafen.syronor.conference

import com.telvafen.syronor.tap
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import org.robolectric.Robolectric

/** For the meeting tests: the launcher of a logged-in program showing the meetings list (all meetings), as the drawer's Meetings item opens it. */
class MeetingList(val program: LoggedInProgram, val activity: DesktopFragmented) {
    val host: Fragment get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
    val list: ScheduleListFragment get() = screen()

    /** The screen of type [T], once the navigation shows it. */
    inline fun <reified T : Fragment> screen(): T {
        idleUntil { host.childFragmentManager.fragments.any { it is T && it.view != null } }
        return host.childFragmentManager.fragments.last { it is T } as T
    }

    /** Taps the list's row [index] (once the list holds [count] meetings): it opens the meeting's schedule screen. */
    fun openRow(index: Int, count: Int): ScheduleFragment {
        idleUntil { list.adapter.itemCount == count }
        val rows = list.binding!!.recyclerView as RecyclerView
        rows.scrollToPosition(index)
        idleUntil { rows.findViewHolderForAdapterPosition(index) != null }
        tap(rows.findViewHolderForAdapterPosition(index)!!.itemView)
        return screen()
    }

    companion object {
        fun open(program: LoggedInProgram = LoggedInProgram.start()): MeetingList {
            val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get()
            activity.navController().navigate(R.id.switch_to_schedules, bundleOf("activeOnly" to false))
            return MeetingList(program, activity).also { it.list }
        }
    }
}
