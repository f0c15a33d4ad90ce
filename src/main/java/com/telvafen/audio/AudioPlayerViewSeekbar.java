package com.telvafen.audio;

import app.audio.PlaybackProgress;

import io.reactivex.rxjava3.core.Observable;

public interface AudioPlayerViewSeekbar {
    Observable observeSeek();

    void showProgress(PlaybackProgress progress);

    /** The playback progress to show; the same as showProgress. */
    default void setProgress(PlaybackProgress progress) {
        showProgress(progress);
    }

    void setSeekEnabled(boolean enabled);

    Observable getSeekState();
}
