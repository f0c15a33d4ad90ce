// Stand-in for androidx.navigation.Navigation (AndroidX navigation, served only from Google's
// repository): finds the NavController kept on a view or on one of its parents.
package androidx.navigation;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;

public final class Navigation {
    private Navigation() {
    }

    public static NavController findNavController(View view) {
        NavController controller = findViewNavController(view);
        if (controller == null) throw new IllegalStateException("View " + view + " does not have a NavController set");
        return controller;
    }

    public static NavController findNavController(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        if (view == null) throw new IllegalArgumentException("ID does not reference a View inside this Activity " + activity);
        NavController controller = findViewNavController(view);
        if (controller == null) throw new IllegalStateException("Activity " + activity + " does not have a NavController set on " + viewId);
        return controller;
    }

    public static void setViewNavController(View view, NavController controller) {
        view.setTag(R.id.nav_controller_view_tag, controller);
    }

    static NavController findViewNavController(View view) {
        View current = view;
        while (current != null) {
            Object tag = current.getTag(R.id.nav_controller_view_tag);
            if (tag instanceof NavController) return (NavController) tag;
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
