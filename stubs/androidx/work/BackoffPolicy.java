// Stand-in for androidx.work.BackoffPolicy (AndroidX work-runtime, served only from Google's repository):
// how the delay grows between retries.
package androidx.work;

public enum BackoffPolicy {
    EXPONENTIAL, LINEAR
}
