package com.telvafen.audio;

import app.audio.PlaybackProgress;

import io.reactivex.rxjava3.core.Observable;

public interface AudioPlayerViewSeekbar {
    Observable observeSeek();

    void setOnSeekListener(PlaybackProgress callback);

    /** The playback progress to show; the same as setOnSeekListener. */
    default void setProgress(PlaybackProgress progress) {
        setOnSeekListener(progress);
    }

    void setSeekEnabled(boolean enabled);

    Observable getSeekState();
}
