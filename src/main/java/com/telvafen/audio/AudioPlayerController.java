package com.telvafen.audio;

import app.audio.Tag;

import android.net.Uri;

import io.reactivex.rxjava3.core.Observable;

public interface AudioPlayerController {
    Observable observePlayback(Tag id);

    void play(Uri streamUri, Tag id, long position);

    void stop();
}
