package app.desktop;

import com.telvafen.syronor.DesktopFragmented;

/**
 * Casts the helper to DesktopFragmented, so passing any other implementation throws
 * ClassCastException.
 */
public interface DesktopFragmentHelper {
    static void clearText(DesktopFragmentHelper helper) {
        ((DesktopFragmented) helper).setText("");
    }
}
