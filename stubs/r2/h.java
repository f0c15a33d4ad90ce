// Stand-in for PlayerControlView's SettingViewHolder (Media3 UI, served only from Google's
// repository) under the short name the code gives it: r0 is the control view, b the row's
// position in the settings list.
package r2;

public class h {
    public final androidx.media3.ui.PlayerControlView r0;
    private final int position;

    public h(androidx.media3.ui.PlayerControlView controlView, int position) {
        this.r0 = controlView;
        this.position = position;
    }

    public int b() {
        return position;
    }
}
