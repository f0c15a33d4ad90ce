package app.rx2;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;

/**
 * Hands a view the listener that receives its later window insets; the insets watchers pass it
 * after emitting the current insets, and clear it again when their stream is cancelled.
 */
public final class ViewPoster {
    private ViewPoster() {
    }

    public static void post(View view, OnApplyWindowInsetsListener listener) {
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
