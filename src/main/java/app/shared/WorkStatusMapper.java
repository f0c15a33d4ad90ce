/*
 * Converts a WorkManager WorkInfo into a DownloadRequest: it pulls the job name from the work's
 * tags, folds the state's ordinal into one of three TransferState values, then picks the
 * percentage from that value's ordinal.
 */
package app.shared;

import com.telvafen.myphone.MyPhoneWorker;

import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;

import androidx.work.WorkInfo;
import app.dialog.DownloadRequest;
import app.dialog.TransferState;
import app.call4.Enums;

abstract public class WorkStatusMapper {

    /**
     * Maps a scheduled job to a request that carries its name (the "job_name:" tag it was started
     * with, which RecordingDownloader.parseRequest matches), transfer state and progress percentage.
     */
    public static final DownloadRequest toWorkInfo(WorkInfo work) {
        String tag = MyPhoneWorker.TAG;
        String jobName = "";
        // If several tags carry the prefix the last one wins; with none the name stays empty.
        for (String jobTag : work.getTags()) {
            if (jobTag.startsWith("job_name:")) jobName = jobTag.substring("job_name:".length());
        }
        int statusIndex = Enums.ordinal(work.getState());
        // statuses 0, 1 and 4 are in progress, 2 succeeded, 3 and 5 failed
        TransferState state;
        if (statusIndex != 0 && statusIndex != 1) {
            if (statusIndex != 2) {
                if (statusIndex != 3) {
                    if (statusIndex == 4) {
                        state = TransferState.InProgress;
                    } else {
                        if (statusIndex != 5) {
                            // An ordinal outside 0 to 5 throws NoWhenBranchMatchedException.
                            throw new NoWhenBranchMatchedException();
                        }
                        state = TransferState.Failed;
                    }
                } else {
                    state = TransferState.Failed;
                }
            } else {
                state = TransferState.Succeeded;
            }
        } else {
            state = TransferState.InProgress;
        }
        int ordinal = state.ordinal();
        UUID id = work.getId();
        // Ordinal 0 reads live progress, ordinal 1 reports 100, ordinal 2 reports 0, and any other
        // ordinal throws.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                return new DownloadRequest(id, jobName, state, 0);
            }
            return new DownloadRequest(id, jobName, state, 100);
        }
        // Missing "Progress" data yields the default 0, so work that has not published progress
        // shows as 0 percent.
        int progress = work.getProgress().getInt("Progress", 0);
        return new DownloadRequest(id, jobName, state, progress);
    }

}
