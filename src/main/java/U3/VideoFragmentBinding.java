package U3;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The video call view (VideoFragment): the surface that shows the remote video and the texture
 * view that shows the camera preview, the content area, the left and right containers, the lock
 * anchor and the recent missed call button that the fragment listens to, the progress bar shown until
 * the video starts, the camera toggle, and the controls overlay. The root is the constraint layout that
 * the fragment re-constrains (rootLayout) when the video sizes are known.
 */
public final class VideoFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout rootLayout;
    public final SurfaceView surfaceView;
    public final TextureView textureView;
    public final FrameLayout videoFragmentContent;
    public final FrameLayout leftContainer;
    public final FrameLayout rightContainer;
    public final ImageView lockAnchor;
    public final ImageView recentMissedCall;
    public final ProgressBar progressBar;
    public final ImageView toggleButton;
    public final FrameLayout overlayLayout;

    private VideoFragmentBinding(ConstraintLayout root, SurfaceView surfaceView, TextureView textureView,
            FrameLayout videoFragmentContent, FrameLayout leftContainer, FrameLayout rightContainer,
            ImageView lockAnchor, ImageView recentMissedCall, ProgressBar progressBar,
            ImageView toggleButton, FrameLayout overlayLayout) {
        this.root = root;
        this.rootLayout = root;
        this.surfaceView = surfaceView;
        this.textureView = textureView;
        this.videoFragmentContent = videoFragmentContent;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.lockAnchor = lockAnchor;
        this.recentMissedCall = recentMissedCall;
        this.progressBar = progressBar;
        this.toggleButton = toggleButton;
        this.overlayLayout = overlayLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static VideoFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.video_fragment, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static VideoFragmentBinding bind(View rootView) {
        return new VideoFragmentBinding(
                (ConstraintLayout) rootView,
                (SurfaceView) require(rootView, R.id.surface_view),
                (TextureView) require(rootView, R.id.texture_view),
                (FrameLayout) require(rootView, R.id.video_fragment_content),
                (FrameLayout) require(rootView, R.id.left_container),
                (FrameLayout) require(rootView, R.id.right_container),
                (ImageView) require(rootView, R.id.lock_anchor),
                (ImageView) require(rootView, R.id.recent_missed_call),
                (ProgressBar) require(rootView, R.id.progress_bar),
                (ImageView) require(rootView, R.id.toggle_button),
                (FrameLayout) require(rootView, R.id.overlay_layout));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
