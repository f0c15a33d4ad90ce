/*
 * One-shot layout listener: on the first layout after it is added, it reads the watched view's
 * root window insets, emits them as BottomInsets to a sink and posts a follow-up ActionRouter to
 * the view.
 */
package app.desktop;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import app.rx2.InsetsCompat;
import app.rx2.ViewCompat;
import app.rx2.ViewPoster;
import app.shared.InsetsMapper;
import app.conversation.ActionRouter;
import reactive.PreferenceValueSink;

import java.util.WeakHashMap;

public final class InsetsLayoutChangeListener implements View.OnLayoutChangeListener {
    public final PreferenceValueSink insetsEmitter;
    public final boolean insetsRequested;
    public final View view;

    public InsetsLayoutChangeListener(View view, boolean insetsRequested, PreferenceValueSink preferenceValueSink) {
        this.view = view;
        this.insetsRequested = insetsRequested;
        this.insetsEmitter = preferenceValueSink;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first, so the listener fires at most once even when later layouts happen.
        view.removeOnLayoutChangeListener(this);
        WeakHashMap viewCache = ViewCompat.viewCache;
        View view2 = this.view;
        WindowInsetsCompat insets = InsetsCompat.getRootWindowInsets(view2);
        boolean z = this.insetsRequested;
        // When no insets are returned, a zero height with no keyboard is emitted instead.
        BottomInsets bottomInsets = insets != null ? InsetsMapper.toBottomInsets(insets, z) : new BottomInsets(0, false);
        PreferenceValueSink emitter = this.insetsEmitter;
        emitter.emit(bottomInsets);
        ViewPoster.post(view2, new ActionRouter(emitter, z, 10));
    }
}
