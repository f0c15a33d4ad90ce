package com.telvafen.audio;

import calls.CallFlow;

import app.audio.PlaybackProgress;

import io.reactivex.rxjava3.core.Observable;

public interface AudioPlayerViewSeekbar {
    Observable observeSeek();

    void setOnSeekListener(PlaybackProgress callback);

    void setSeekEnabled(boolean enabled);

    CallFlow getSeekState();
}
