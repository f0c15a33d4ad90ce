package com.telvafen.audio;

public interface AudioPlayerView$PositionDuration {
    void setPositionText(String position);
}
