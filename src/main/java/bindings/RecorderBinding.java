package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

/**
 * The voice note recorder above the chat input (widget_chat_recorder, ChatRecorderWidget): the
 * delete and play buttons, the recording indicator, the playback panel with its seek bar and the
 * record panel with the recorded time. The widget finds the views and hands them over.
 */
public final class RecorderBinding implements ViewBinding {
    public final RelativeLayout root;
    public final AppCompatImageView btnDelete;
    public final AppCompatImageView btnPlay;
    public final ImageView imgRec;
    public final RelativeLayout panelPlayback;
    public final LinearLayout panelRecord;
    public final AppCompatSeekBar seekbar;
    public final TextView txtRecordedTime;

    public RecorderBinding(RelativeLayout root, AppCompatImageView btnDelete, AppCompatImageView btnPlay,
            ImageView imgRec, RelativeLayout panelPlayback, LinearLayout panelRecord,
            AppCompatSeekBar seekbar, TextView txtRecordedTime) {
        this.root = root;
        this.btnDelete = btnDelete;
        this.btnPlay = btnPlay;
        this.imgRec = imgRec;
        this.panelPlayback = panelPlayback;
        this.panelRecord = panelRecord;
        this.seekbar = seekbar;
        this.txtRecordedTime = txtRecordedTime;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
