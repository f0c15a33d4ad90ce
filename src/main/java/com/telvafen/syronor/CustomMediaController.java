/*
 * A MediaController that ends playback only on the back key. Back stops the player, deletes the
 * file being played and hides the controller. Plain hide() calls are ignored, so deletePlayingFile
 * is the only way the controller hides. The player and file must be set through the setters first.
 */
package com.telvafen.syronor;

import android.view.KeyEvent;
import android.widget.MediaController;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class CustomMediaController extends MediaController {
    public CustomMediaPlayerControl mediaPlayer;
    public File playingFile;

    public interface CustomMediaPlayerControl extends MediaController.MediaPlayerControl {
        void stopPlayback();
    }

    protected CustomMediaController() {
        super(null);
    }

    /**
     * A failed deletion is swallowed so the hide still happens. super.hide() is needed because
     * this class's own hide() does nothing.
     */
    public final void deletePlayingFile() {
        try {
            File file = this.playingFile;
            if (file != null) {
                file.delete();
            }
        } catch (Exception unused) {
        }
        super.hide();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent == null) {
            Intrinsics.checkNotNullParameter(keyEvent, "event");
            throw null;
        }
        // Key code 4 is KeyEvent.KEYCODE_BACK. Every other key keeps the default handling.
        if (keyEvent.getKeyCode() != 4) {
            return super.dispatchKeyEvent(keyEvent);
        }
        // If no player was set, throwNpe's NullPointerException is caught here like any stop
        // failure, so the file is still deleted and the key is still consumed.
        try {
            CustomMediaPlayerControl customMediaPlayerControl = this.mediaPlayer;
            if (customMediaPlayerControl == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            customMediaPlayerControl.stopPlayback();
        } catch (Exception unused) {
        }
        deletePlayingFile();
        return true;
    }

    // Hiding is only done explicitly through deletePlayingFile().
    @Override
    public void hide() {
    }

    public final void setCustomMediaPlayer(CustomMediaPlayerControl customMediaPlayerControl) {
        if (customMediaPlayerControl == null) {
            Intrinsics.checkNotNullParameter(customMediaPlayerControl, "player");
            throw null;
        }
        // Kept here as well, because stopPlayback is only on the custom interface and not on the
        // parent's player type.
        this.mediaPlayer = customMediaPlayerControl;
        super.setMediaPlayer(customMediaPlayerControl);
    }

    public final void setPlayingFile(File file) {
        if (file == null) {
            Intrinsics.checkNotNullParameter(file, "playingFile");
            throw null;
        }
        this.playingFile = file;
    }
}
