// Stand-in for androidx.work.ExistingPeriodicWorkPolicy (AndroidX work-runtime, served only from Google's repository):
// what enqueueing unique periodic work does when work of that name exists.
package androidx.work;

public enum ExistingPeriodicWorkPolicy {
    REPLACE, KEEP, UPDATE, CANCEL_AND_REENQUEUE
}
