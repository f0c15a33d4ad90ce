/*
 * Exposes an audio player to a dialog through this view model: play, stop and state observation
 * pass straight to the injected player, and clearing the view model logs and stops playback. It
 * can also cancel a recording's download. To do that it resolves the lazily held presenter, takes
 * its downloader's job scheduler, and queues a cancel-by-name task for that recording's job on the
 * work controller's executor.
 */
package com.telvafen.audio;

import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.telvafen.syronor.Logger;
import com.telvafen.syronor.util.DownloadableItemType;

import app.desktop.AppLog;
import app.desktop.LogLevel;

import io.reactivex.rxjava3.core.Observable;

import jobs.JobScheduler;

import lazy.LazyRef;

import providers.CachedProvider;

import recordings.RecordingDownloader;
import recordings.RecordingPresenter;

import shared.AudioPlayer;
import shared.PlaybackTag;

import work.WorkController;

import workutils.CancelByNameTask;

public final class AudioPlayerDialogViewModel extends ViewModel implements AudioPlayerController {
    public static final String TAG = "Dialer.".concat("AudioPlayerDialogViewModel");
    /**
     * Resolved only inside cancelDownload, through the provider cast there.
     */
    public final LazyRef recordingPresenter;
    public final Logger log;
    public final AudioPlayerController player;

    public AudioPlayerDialogViewModel(LazyRef recordingPresenter, Logger log, AudioPlayer player) {
        super();
        this.recordingPresenter = recordingPresenter;
        this.log = log;
        this.player = player;
    }

    @Override // AudioPlayerController
    public final void stopPlayback() {
        player.stopPlayback();
    }

    @Override // AudioPlayerController
    public final void play(Uri uri, PlaybackTag tag, long position) {
        player.play(uri, tag, position);
    }

    @Override // AudioPlayerController
    public final Observable observeState(PlaybackTag tag) {
        return player.observeState(tag);
    }

    @Override // ViewModel
    public final void onCleared() {
        LogLevel logLevel = LogLevel.Debug;
        Logger l = log;
        if (l.level.compareTo(logLevel) <= 0) {
            l.sink.write(logLevel, TAG, "onCleared");
        }
        // Stops through the delegating method, so playback ends when the dialog's view model is
        // cleared.
        stopPlayback();
    }

    public final void cancelDownload(DownloadableItemType type, int id) {
        // Only recordings can be cancelled; any other type throws before anything is resolved or
        // logged.
        if (type != DownloadableItemType.Recording) {
            throw new IllegalArgumentException("don't know how to cancel downloading of items of type " + type);
        }
        // The cast requires the injected LazyRef to be a CachedProvider at runtime, or a
        // ClassCastException is thrown.
        CachedProvider provider = (CachedProvider) recordingPresenter;
        RecordingPresenter presenter = (RecordingPresenter) provider.get();
        RecordingDownloader downloader = (RecordingDownloader) presenter.downloader;
        // The name is keyed by id, so id 42 gives download_rec-42; it has to equal the name the
        // download job was scheduled under for the cancel-by-name task to reach it.
        String jobName = "download_rec-" + id;
        JobScheduler scheduler = (JobScheduler) downloader.jobScheduler;
        Logger logger = AppLog.logger;
        LogLevel logLevel = LogLevel.Info;
        // The global level gates first; with no global logger set, the message goes to Android's
        // log at priority 4 (INFO).
        if (AppLog.level.compareTo(logLevel) <= 0) {
            if (logger != null) {
                if (logger.level.compareTo(logLevel) <= 0) {
                    String m = "cancelling ".concat(jobName);
                    logger.sink.write(logLevel, JobScheduler.TAG, m);
                }
            } else {
                Log.println(4, JobScheduler.TAG, "cancelling ".concat(jobName));
            }
        }
        WorkController worker = (WorkController) scheduler.workManager();
        CancelByNameTask cancelled = new CancelByNameTask(worker, jobName, true);
        worker.taskExecutor.execute(cancelled);
    }
}
