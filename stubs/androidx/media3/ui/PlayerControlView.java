// Stand-in for androidx.media3.ui.PlayerControlView (Media3 UI, served only from Google's
// repository), with the members its click handlers use: the full-screen state with the two
// full-screen buttons, their enter and exit icons and descriptions and the listener told of the
// mode; the player; and the settings window with its main adapter, the sub-menus (playback speed,
// audio tracks), its anchor (the settings button) and displaySettingsWindow, which shows a
// sub-menu. The code also names it app.player.VideoPlayerFragment, as its layout listener reads the
// settings popup (getSettingsPopup, updatePopupSize, popupMargin).
package androidx.media3.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;

public class PlayerControlView extends FrameLayout {
    public boolean isFullScreen;
    public String fullScreenEnterContentDescription;
    public Drawable fullScreenEnterDrawable;
    public String fullScreenExitContentDescription;
    public Drawable fullScreenExitDrawable;
    public ImageView fullScreenButton;
    public ImageView minimalFullScreenButton;
    public OnFullScreenModeChangedListener onFullScreenModeChangedListener;
    public ControlledPlayer player;
    public SettingsAdapter settingsAdapter = new SettingsAdapter(new String[2]);
    public PopupWindow settingsWindow;
    public View settingsButton;
    public Object playbackSpeedAdapter;
    public Object audioTrackSelectionAdapter;
    /** The popup's margin from the view's edges, in pixels. */
    public int popupMargin;
    /** The sub-menu displaySettingsWindow last showed. */
    public Object shownMenu;

    public PlayerControlView(Context context) {
        super(context);
        settingsWindow = new PopupWindow(context);
        settingsButton = this;
    }

    /** Shows [adapter]'s sub-menu in the settings popup at [anchor]. */
    public void displaySettingsWindow(Object adapter, View anchor) {
        shownMenu = adapter;
        settingsWindow.dismiss();
        settingsWindow.showAsDropDown(anchor);
    }

    public PopupWindow getSettingsPopup() {
        return settingsWindow;
    }

    /** Fits the settings popup into the view, less the margins on both sides. */
    public void updatePopupSize() {
        int maxWidth = getWidth() - popupMargin * 2;
        if (settingsWindow.getWidth() > maxWidth) {
            settingsWindow.setWidth(Math.max(maxWidth, 0));
        }
        int maxHeight = getHeight() - popupMargin * 2;
        if (settingsWindow.getHeight() > maxHeight) {
            settingsWindow.setHeight(Math.max(maxHeight, 0));
        }
    }

    /** Told when the full-screen button switches mode. */
    public interface OnFullScreenModeChangedListener {
        void onFullScreenModeChanged(boolean isFullScreen);
    }

    /** The settings list: subTexts holds the sub-text shown under each entry. */
    public static class SettingsAdapter {
        public final String[] subTexts;

        public SettingsAdapter(String[] subTexts) {
            this.subTexts = subTexts;
        }
    }

    /**
     * A row of the settings list: controlView is the control view it belongs to and
     * getBindingAdapterPosition the row's position in the list.
     */
    public static class SettingViewHolder {
        public final PlayerControlView controlView;
        private final int position;

        public SettingViewHolder(PlayerControlView controlView, int position) {
            this.controlView = controlView;
            this.position = position;
        }

        public int getBindingAdapterPosition() {
            return position;
        }
    }

    /** The player, with the calls the control view makes on it. */
    public static class ControlledPlayer {
        public final Player player;

        public ControlledPlayer(Player player) {
            this.player = player;
        }

        public boolean isCommandAvailable(int command) {
            return player.isCommandAvailable(command);
        }

        public Parameters getTrackSelectionParameters() {
            return new Parameters(player.getTrackSelectionParameters());
        }

        public void setTrackSelectionParameters(Parameters parameters) {
            player.setTrackSelectionParameters(parameters.value);
        }
    }

    /** Track selection parameters. */
    public static class Parameters {
        public final TrackSelectionParameters value;

        public Parameters(TrackSelectionParameters value) {
            this.value = value;
        }

        public ParametersBuilder buildUpon() {
            return new ParametersBuilder(value.buildUpon());
        }
    }

    /**
     * The parameters' builder. d, f and h are the builder's no-argument resets of text-track
     * preferences (short names: their library names are not known here), which the stand-in
     * parameters do not hold.
     */
    public static class ParametersBuilder {
        private final TrackSelectionParameters.Builder builder;

        public ParametersBuilder(TrackSelectionParameters.Builder builder) {
            this.builder = builder;
        }

        public ParametersBuilder clearOverridesOfType(int trackType) {
            builder.clearOverridesOfType(trackType);
            return this;
        }

        public ParametersBuilder setTrackTypeDisabled(int trackType, boolean disabled) {
            builder.setTrackTypeDisabled(trackType, disabled);
            return this;
        }

        public ParametersBuilder d() {
            return this;
        }

        public ParametersBuilder f() {
            return this;
        }

        public ParametersBuilder h() {
            return this;
        }

        public Parameters build() {
            return new Parameters(builder.build());
        }
    }
}
