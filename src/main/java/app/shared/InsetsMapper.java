package app.shared;

import androidx.core.view.WindowInsetsCompat;

import app.desktop.BottomInsets;

/** Turns window insets into the bottom padding the desktop's content needs and the keyboard state. */
public final class InsetsMapper {
    private InsetsMapper() {
    }

    /**
     * With edge-to-edge drawing the content pads itself by the keyboard or the navigation bar,
     * whichever is taller; otherwise the system already keeps it above the bars and only the part
     * of the keyboard above them is padded.
     */
    public static BottomInsets toBottomInsets(WindowInsetsCompat insets, boolean edgeToEdge) {
        int ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        int bars = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
        int height = edgeToEdge ? Math.max(ime, bars) : Math.max(0, ime - bars);
        return new BottomInsets(height, insets.isVisible(WindowInsetsCompat.Type.ime()));
    }
}
