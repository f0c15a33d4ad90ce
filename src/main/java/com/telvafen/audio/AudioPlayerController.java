package com.telvafen.audio;

import app.audio.PlaybackProgress;
import app.audio.Tag;

import android.net.Uri;

import io.reactivex.rxjava3.core.Observable;

public interface AudioPlayerController {
    Observable observePlayback(Tag id);

    void play(Uri streamUri, Tag id, long position);

    void stop();

    /** Pauses the item playing now. */
    void pause();

    /** Resumes the paused item. */
    void resume();

    /** Moves playback of the current item to the position, in milliseconds. */
    void seek(long position);

    /** The playback progress of the item tagged id. */
    Observable<PlaybackProgress> observeProgress(Tag id);
}
