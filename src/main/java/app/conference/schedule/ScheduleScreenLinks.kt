package app.conference.schedule

import app.desktop.BaseLogFragment
import com.telvafen.syronor.DesktopFragmented

/*
 * How the schedule screens reach the launcher they are shown in.
 */

/** The launcher activity the screen is shown in (the schedule screens are only shown there). */
fun BaseLogFragment.requireDesktopFragmented(): DesktopFragmented = desktopActivity()

/**
 * Joins the conference at [number] (a JoinConf's number): the number is called through the
 * launcher, after the keyguard check its other calls go through.
 */
fun DesktopFragmented.Companion.openConference(activity: DesktopFragmented, number: String) {
    activity.keyguardCheck { activity.dialNumber(number) }
}

/** Logs [error] with its message under the meetings list's tag (the list callback's form). */
fun com.telvafen.syronor.Logger.e(message: () -> String, error: Throwable) = e("ScheduleListFragment", error, message)
