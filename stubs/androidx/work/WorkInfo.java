// Stand-in for androidx.work.WorkInfo (AndroidX work-runtime, served only from Google's repository):
// a snapshot of one piece of work (state, tags, output, progress, attempts).
package androidx.work;

import java.util.Set;
import java.util.UUID;

/**
 * Two snapshots compare by identity here because there is no equals or hashCode, unlike
 * WorkManager's WorkInfo, which compares its fields.
 */
public final class WorkInfo {
    public enum State {
        ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED;

        public boolean isFinished() {
            return this == SUCCEEDED || this == FAILED || this == CANCELLED;
        }
    }

    private final UUID id;
    private final State state;
    private final Set<String> tags;
    private final Data outputData;
    private final Data progress;
    private final int runAttemptCount;
    private final long nextScheduleTimeMillis;
    private final int stopReason;

    public static final int STOP_REASON_NOT_STOPPED = -256;
    public static final int STOP_REASON_UNKNOWN = -512;
    public static final int STOP_REASON_CANCELLED_BY_APP = 1;

    public WorkInfo(UUID id, State state, Set<String> tags, Data outputData, Data progress, int runAttemptCount,
                    long nextScheduleTimeMillis) {
        this(id, state, tags, outputData, progress, runAttemptCount, nextScheduleTimeMillis, STOP_REASON_NOT_STOPPED);
    }

    public WorkInfo(UUID id, State state, Set<String> tags, Data outputData, Data progress, int runAttemptCount,
                    long nextScheduleTimeMillis, int stopReason) {
        this.id = id;
        this.state = state;
        this.tags = tags;
        this.outputData = outputData;
        this.progress = progress;
        this.runAttemptCount = runAttemptCount;
        this.nextScheduleTimeMillis = nextScheduleTimeMillis;
        this.stopReason = stopReason;
    }

    /** Why a running work was stopped (STOP_REASON_CANCELLED_BY_APP when cancelled), or STOP_REASON_NOT_STOPPED. */
    public int getStopReason() {
        return stopReason;
    }

    public UUID getId() {
        return id;
    }

    public State getState() {
        return state;
    }

    public Set<String> getTags() {
        return tags;
    }

    public Data getOutputData() {
        return outputData;
    }

    public Data getProgress() {
        return progress;
    }

    public int getRunAttemptCount() {
        return runAttemptCount;
    }

    public long getNextScheduleTimeMillis() {
        return nextScheduleTimeMillis;
    }

    @Override
    public String toString() {
        return "WorkInfo{id='" + id + "', state=" + state + ", outputData=" + outputData + ", tags=" + tags
                + ", progress=" + progress + ", runAttemptCount=" + runAttemptCount + "}";
    }
}
