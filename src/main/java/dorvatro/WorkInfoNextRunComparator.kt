package dorvatro

import androidx.work.WorkInfo

/** Orders the dev screen's scheduled tasks by when they run next, the soonest first. */
class WorkInfoNextRunComparator : Comparator<WorkInfo> {
    override fun compare(a: WorkInfo, b: WorkInfo): Int =
        a.nextScheduleTimeMillis.compareTo(b.nextScheduleTimeMillis)
}
