// Stand-in for one of androidx.media3.ui.PlayerControlView's settings sub-menu adapters (Media3 UI,
// served only from Google's repository) under the short name the code gives it: g is the control
// view it belongs to.
package r2;

public class d_2 {
    public final androidx.media3.ui.PlayerControlView g;

    public d_2(androidx.media3.ui.PlayerControlView controlView) {
        this.g = controlView;
    }
}
