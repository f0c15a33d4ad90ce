// Stand-in for androidx.media3.ui.PlayerControlView (Media3 UI, served only from Google's
// repository) under the short name the code gives it, with the members its click handlers use:
// the full-screen state (m1) with the two full-screen buttons (A0, B0), their icons and
// descriptions (g1/i1_3 normal, f1/h1 full screen) and listener (l1_3); the player (j1); and the
// settings popup (n0) with its main adapter (i0), the sub-menus (j0 speed, l0 audio tracks), its
// anchor (C0) and e, which shows a sub-menu. The code also names it app.player.VideoPlayerFragment,
// as its layout listener reads the settings popup (getSettingsPopup, updatePopupSize, popupMargin).
package r2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;

public class m_2 extends FrameLayout {
    public boolean m1;
    public String i1_3;
    public Drawable g1;
    public String h1;
    public Drawable f1;
    public ImageView A0;
    public ImageView B0;
    public FullScreenListener l1_3;
    public ControlledPlayer j1;
    public SettingsAdapter i0 = new SettingsAdapter(new String[2]);
    public PopupWindow n0;
    public View C0;
    public Object j0;
    public Object l0;
    /** The popup's margin from the view's edges, in pixels. */
    public int popupMargin;
    /** The sub-menu e last showed. */
    public Object shownMenu;

    public m_2(Context context) {
        super(context);
        n0 = new PopupWindow(context);
        C0 = this;
    }

    /** Shows [adapter]'s sub-menu in the settings popup at [anchor]. */
    public void e(Object adapter, View anchor) {
        shownMenu = adapter;
        n0.dismiss();
        n0.showAsDropDown(anchor);
    }

    public PopupWindow getSettingsPopup() {
        return n0;
    }

    /** Fits the settings popup into the view, less the margins on both sides. */
    public void updatePopupSize() {
        int maxWidth = getWidth() - popupMargin * 2;
        if (n0.getWidth() > maxWidth) {
            n0.setWidth(Math.max(maxWidth, 0));
        }
        int maxHeight = getHeight() - popupMargin * 2;
        if (n0.getHeight() > maxHeight) {
            n0.setHeight(Math.max(maxHeight, 0));
        }
    }

    /** Told when the full-screen button switches mode. */
    public interface FullScreenListener {
        void e(boolean isFullScreen);
    }

    /** The settings list: e holds the sub-text shown under each entry. */
    public static class SettingsAdapter {
        public final String[] e;

        public SettingsAdapter(String[] subTexts) {
            this.e = subTexts;
        }
    }

    /** The player under the short names the control view calls. */
    public static class ControlledPlayer {
        public final Player player;

        public ControlledPlayer(Player player) {
            this.player = player;
        }

        /** isCommandAvailable. */
        public boolean x(int command) {
            return player.isCommandAvailable(command);
        }

        /** getTrackSelectionParameters. */
        public Parameters H() {
            return new Parameters(player.getTrackSelectionParameters());
        }

        /** setTrackSelectionParameters. */
        public void t(Parameters parameters) {
            player.setTrackSelectionParameters(parameters.value);
        }
    }

    /** Track selection parameters; a is buildUpon. */
    public static class Parameters {
        public final TrackSelectionParameters value;

        public Parameters(TrackSelectionParameters value) {
            this.value = value;
        }

        public ParametersBuilder a() {
            return new ParametersBuilder(value.buildUpon());
        }
    }

    /**
     * The parameters' builder: b clears the overrides of a track type, i enables or disables a
     * track type, a builds. d, f and h are the builder's no-argument resets of text-track
     * preferences, which the stand-in parameters do not hold.
     */
    public static class ParametersBuilder {
        private final TrackSelectionParameters.Builder builder;

        public ParametersBuilder(TrackSelectionParameters.Builder builder) {
            this.builder = builder;
        }

        public ParametersBuilder b(int trackType) {
            builder.clearOverridesOfType(trackType);
            return this;
        }

        public ParametersBuilder i(int trackType, boolean disabled) {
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

        public Parameters a() {
            return new Parameters(builder.build());
        }
    }
}
