package com.telvafen.audio;

import reactive.ScrollStateFlow;

public interface AudioPlayerView$PlayPauseButton {
    int getPauseIcon();

    ScrollStateFlow getPlayIcon();

    int getCurrentIcon();

    void setIcon(int resId);
}
