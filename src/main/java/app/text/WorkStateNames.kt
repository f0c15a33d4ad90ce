package app.text

import androidx.work.WorkInfo

/** The name of a background job's [state] (ENQUEUED, RUNNING, ...), as the developer screen lists jobs. */
fun workStateName(state: WorkInfo.State): String = state.name
