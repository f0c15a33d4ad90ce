// Stand-in for androidx.work.impl.StartStopToken (WorkManager, served only from Google's
// repository): the token of one started piece of work, naming its work id.
package androidx.work.impl;

public final class StartStopToken {
    public final String id;

    public StartStopToken(String workSpecId) {
        this.id = workSpecId;
    }
}
