package U3;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The video call view (VideoFragment): the surface that shows the remote video and the texture
 * view that shows the camera preview.
 */
public final class VideoMessageBinding implements ViewBinding {
    public final FrameLayout root;
    public final SurfaceView surfaceView;
    public final TextureView textureView;

    private VideoMessageBinding(FrameLayout root, SurfaceView surfaceView, TextureView textureView) {
        this.root = root;
        this.surfaceView = surfaceView;
        this.textureView = textureView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static VideoMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.video_fragment, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static VideoMessageBinding bind(View rootView) {
        return new VideoMessageBinding(
                (FrameLayout) rootView,
                (SurfaceView) require(rootView, R.id.surface_view),
                (TextureView) require(rootView, R.id.texture_view));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
