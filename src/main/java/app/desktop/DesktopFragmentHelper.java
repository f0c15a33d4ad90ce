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

    /**
     * Takes the launcher back to its desktop: the back stack is popped to the navigation graph's
     * start destination, closing the screens opened over it.
     */
    static void returnToDesktop(DesktopFragmentHelper helper) {
        androidx.navigation.NavController navController = ((DesktopFragmented) helper).navController();
        navController.popBackStack(navController.getGraph().getStartDestinationId(), false);
    }
}
