/*
 * Holds the views of the audio player dialog layout, found once by ID so callers reach them as
 * final fields instead of searching the view tree each time. inflate builds the layout and hands
 * its root to bind, which resolves every child through require and fails at once if one is absent.
 * The constructor is private, so inflate and bind are the only ways to get an instance.
 */
package app.audio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The audio player dialog (AudioPlayerDialog): the picture, title and details of the recording,
 * the play button and seek bar, the download progress (exact and indeterminate) and the retry and
 * cancel buttons.
 */
public final class AudioPlayerDialogBinding implements ViewBinding {
    /**
     * The outermost view of the layout, returned by getRoot; the other fields are its descendants.
     */
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView title;
    public final TextView details;
    public final ImageButton playBtn;
    public final SeekBar seekbar;
    public final ProgressBar downloadProgress;
    public final ProgressBar indeterminateProgress;
    public final Button retryBtn;
    public final Button cancelBtn;

    private AudioPlayerDialogBinding(LinearLayout root, ImageView icon, TextView title, TextView details,
            ImageButton playBtn, SeekBar seekbar, ProgressBar downloadProgress,
            ProgressBar indeterminateProgress, Button retryBtn, Button cancelBtn) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.details = details;
        this.playBtn = playBtn;
        this.seekbar = seekbar;
        this.downloadProgress = downloadProgress;
        this.indeterminateProgress = indeterminateProgress;
        this.retryBtn = retryBtn;
        this.cancelBtn = cancelBtn;
    }

    /**
     * Narrows ViewBinding's View return type to the LinearLayout root, so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The layout is always inflated detached and then added to parent by hand only when
     * attachToParent is true, so bind always receives the layout's own root; parent must not be
     * null in that case, since addView is called on it.
     */
    public static AudioPlayerDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.audio_player_dialog, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * The root itself must be a LinearLayout or the cast throws ClassCastException; a child found
     * under its ID but of another view type also fails its cast.
     */
    public static AudioPlayerDialogBinding bind(View rootView) {
        return new AudioPlayerDialogBinding(
                (LinearLayout) rootView,
                (ImageView) require(rootView, R.id.icon),
                (TextView) require(rootView, R.id.title),
                (TextView) require(rootView, R.id.details),
                (ImageButton) require(rootView, R.id.play_btn),
                (SeekBar) require(rootView, R.id.seekbar),
                (ProgressBar) require(rootView, R.id.download_progress),
                (ProgressBar) require(rootView, R.id.indeterminate_progress),
                (Button) require(rootView, R.id.retry_btn),
                (Button) require(rootView, R.id.cancel_btn));
    }

    /**
     * findViewById searches rootView and its whole subtree; getResourceName turns the numeric ID
     * into a readable name so the exception says which view the layout lacks.
     */
    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    /** The download progress bar, as the download step sets its percent. */
    public ProgressBar getProgressIndicator() {
        // The same bar as the downloadProgress field, never the indeterminate one.
        return downloadProgress;
    }
}
