// Stand-in for androidx.work.NetworkType (AndroidX work-runtime, served only from Google's repository):
// the network a piece of work needs.
package androidx.work;

public enum NetworkType {
    NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING, METERED, TEMPORARILY_UNMETERED
}
