package com.telvafen.audio;

public interface AudioPlayerView$PlayPauseButton {
    int getPauseIcon();

    int getPlayIcon();

    int getCurrentIcon();

    void setIcon(int resId);
}
