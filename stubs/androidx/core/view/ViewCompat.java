// Stand-in for androidx.core.view.ViewCompat (AndroidX core, served only from Google's repository):
// the framework View calls.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;

public class ViewCompat {
    protected ViewCompat() {
    }

    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            WindowInsetsCompat result = listener.onApplyWindowInsets(v, WindowInsetsCompat.toWindowInsetsCompat(insets));
            return result == null ? insets : result.toWindowInsets();
        });
    }

    public static WindowInsetsCompat getRootWindowInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : WindowInsetsCompat.toWindowInsetsCompat(insets);
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }

    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }

    public static boolean isLaidOut(View view) {
        return view.isLaidOut();
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
