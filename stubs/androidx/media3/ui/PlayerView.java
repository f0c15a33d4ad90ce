// Stand-in for androidx.media3.ui.PlayerView (AndroidX media3, served only from Google's repository):
// a view showing a player's video on a SurfaceView; the control settings are kept, and a click
// toggles play/pause.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

public class PlayerView extends FrameLayout {
    public interface FullscreenButtonClickListener {
        void onFullscreenButtonClick(boolean isFullScreen);
    }

    private final SurfaceView surfaceView;
    private Player player;
    private FullscreenButtonClickListener fullscreenButtonClickListener;
    private boolean fullscreen;
    private boolean showNextButton = true;
    private boolean showPreviousButton = true;
    private boolean showRewindButton = true;
    private boolean showFastForwardButton = true;
    private boolean showMultiWindowTimeBar;
    private boolean keepContentOnPlayerReset;
    private boolean controllerAutoShow = true;
    private boolean controllerHideOnTouch = true;
    private int controllerShowTimeoutMs = 5000;
    private boolean useController = true;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A click plays or pauses the player when the controller is in use. Media3's PlayerView
        // instead shows or hides its playback controls on a tap, and this stub draws no controls
        // at all.
        setOnClickListener(v -> {
            if (player != null && useController) {
                if (player.isPlaying()) player.pause();
                else player.play();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a player there is no video to show: unless its height is fixed, the view takes no room.
        if (player == null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setPlayer(Player player) {
        if (this.player == player) return;
        if (this.player instanceof ExoPlayer) ((ExoPlayer) this.player).clearVideoSurface();
        this.player = player;
        if (player instanceof ExoPlayer) ((ExoPlayer) player).setVideoSurfaceView(surfaceView);
    }

    public Player getPlayer() {
        return player;
    }

    public SurfaceView getVideoSurfaceView() {
        return surfaceView;
    }

    public void setFullscreenButtonClickListener(FullscreenButtonClickListener listener) {
        this.fullscreenButtonClickListener = listener;
    }

    /** What the fullscreen button does: flips the state and tells the listener. */
    public void performFullscreenButtonClick() {
        fullscreen = !fullscreen;
        if (fullscreenButtonClickListener != null) fullscreenButtonClickListener.onFullscreenButtonClick(fullscreen);
    }

    public void setFullscreenButtonState(boolean isFullscreen) {
        fullscreen = isFullscreen;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    public boolean getUseController() {
        return useController;
    }

    /**
     * These button, time-bar, content-keeping and controller settings are only stored, and some
     * are read back by getters, with no effect on what is shown. Media3's PlayerView hands them to
     * its control view.
     */
    public void setShowNextButton(boolean show) {
        showNextButton = show;
    }

    public void setShowPreviousButton(boolean show) {
        showPreviousButton = show;
    }

    public void setShowRewindButton(boolean show) {
        showRewindButton = show;
    }

    public void setShowFastForwardButton(boolean show) {
        showFastForwardButton = show;
    }

    public void setShowMultiWindowTimeBar(boolean show) {
        showMultiWindowTimeBar = show;
    }

    public void setKeepContentOnPlayerReset(boolean keep) {
        keepContentOnPlayerReset = keep;
    }

    public void setControllerAutoShow(boolean autoShow) {
        controllerAutoShow = autoShow;
    }

    public boolean getControllerAutoShow() {
        return controllerAutoShow;
    }

    public void setControllerHideOnTouch(boolean hideOnTouch) {
        controllerHideOnTouch = hideOnTouch;
    }

    public boolean getControllerHideOnTouch() {
        return controllerHideOnTouch;
    }

    public void setControllerShowTimeoutMs(int timeoutMs) {
        controllerShowTimeoutMs = timeoutMs;
    }

    public int getControllerShowTimeoutMs() {
        return controllerShowTimeoutMs;
    }
}
