// Stand-in for androidx.core.view.OnApplyWindowInsetsListener (AndroidX core, served only from Google's
// repository).
package androidx.core.view;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
