// Stand-in for androidx.core.view.WindowInsetsCompat (AndroidX core, served only from Google's
// repository): wraps the framework WindowInsets.
package androidx.core.view;

import android.graphics.Insets;
import android.view.WindowInsets;

public class WindowInsetsCompat {
    private final WindowInsets insets;

    WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    /**
     * Wraps null here; AndroidX rejects a null WindowInsets.
     */
    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets) {
        return new WindowInsetsCompat(insets);
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }

    /**
     * Gives the framework android.graphics.Insets here, where AndroidX gives its own
     * androidx.core.graphics.Insets.
     */
    public Insets getInsets(int typeMask) {
        return insets.getInsets(typeMask);
    }

    public boolean isVisible(int typeMask) {
        return insets.isVisible(typeMask);
    }

    public int getSystemWindowInsetTop() {
        return insets.getInsets(Type.systemBars()).top;
    }

    public int getSystemWindowInsetBottom() {
        return insets.getInsets(Type.systemBars()).bottom;
    }

    public static final class Type {
        private Type() {
        }

        public static int statusBars() {
            return WindowInsets.Type.statusBars();
        }

        public static int navigationBars() {
            return WindowInsets.Type.navigationBars();
        }

        public static int systemBars() {
            return WindowInsets.Type.systemBars();
        }

        public static int ime() {
            return WindowInsets.Type.ime();
        }

        public static int displayCutout() {
            return WindowInsets.Type.displayCutout();
        }

        public static int systemGestures() {
            return WindowInsets.Type.systemGestures();
        }
    }
}
