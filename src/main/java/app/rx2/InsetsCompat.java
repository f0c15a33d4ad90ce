package app.rx2;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/** Reads a view's root window insets; null while the view is detached. */
public final class InsetsCompat {
    private InsetsCompat() {
    }

    public static WindowInsetsCompat getRootWindowInsets(View view) {
        return androidx.core.view.ViewCompat.getRootWindowInsets(view);
    }
}
