package com.telvafen.audio;

/**
 * The parts of an audio player view that a player presenter drives.
 */
public interface AudioPlayerView {
    interface PlayPauseButton {
        int getPauseIcon();

        int getPlayIcon();

        int getCurrentIcon();

        void setIcon(int resId);
    }

    interface PositionDuration {
        void setPositionText(String position);

        /** Shows the position text; the same as setPositionText. */
        default void show(String position) {
            setPositionText(position);
        }
    }
}
