// Stand-in for androidx.work.ExistingWorkPolicy (AndroidX work-runtime, served only from Google's repository):
// what enqueueing unique work does when work of that name exists.
package androidx.work;

public enum ExistingWorkPolicy {
    REPLACE, KEEP, APPEND, APPEND_OR_REPLACE
}
