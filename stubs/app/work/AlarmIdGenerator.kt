package app.work

import androidx.work.impl.WorkDatabase

/**
 * Stand-in for WorkManager's id generator (androidx.work.impl.utils.IdGenerator; WorkManager comes
 * only as an AAR from Google's repository) under the name the code gives it: the work database
 * whose preference table holds the next alarm id (BackgroundTask kind 6 hands it out).
 */
class AlarmIdGenerator(@JvmField val workDatabase: WorkDatabase)
