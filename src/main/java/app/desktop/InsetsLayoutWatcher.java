/*
 * Insets observer that emits the view's bottom insets to a sink. It emits at once when the view is
 * laid out and no layout is pending. Otherwise it emits after the next layout, through
 * InsetsLayoutChangeListener. It also registers a cancel action for the view on the sink.
 */
package app.desktop;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import app.account.CancelAction;
import app.conversation.ActionRouter;
import app.rx2.InsetsCompat;
import app.rx2.ViewCompat;
import app.rx2.ViewPoster;
import app.shared.InsetsMapper;
import observers.InsetsObserver;
import reactive.PreferenceValueSink;

import java.util.WeakHashMap;

public final class InsetsLayoutWatcher implements InsetsObserver {
    public final boolean insetsRequested;
    public final View view;

    public InsetsLayoutWatcher(View view, boolean insetsRequested) {
        this.view = view;
        this.insetsRequested = insetsRequested;
    }

    @Override
    public final void observeInsets(PreferenceValueSink preferenceValueSink) {
        View view = this.view;
        boolean laidOut = view.isLaidOut();
        boolean z = this.insetsRequested;
        // Reading now needs both a finished layout and no pending one; otherwise the read is
        // deferred to the next layout pass.
        if (laidOut && !view.isLayoutRequested()) {
            WeakHashMap viewCache = ViewCompat.viewCache;
            WindowInsetsCompat insets = InsetsCompat.getRootWindowInsets(view);
            preferenceValueSink.emit(insets != null ? InsetsMapper.toBottomInsets(insets, z) : new BottomInsets(0, false));
            ViewPoster.post(view, new ActionRouter(preferenceValueSink, z, 10));
        } else {
            view.addOnLayoutChangeListener(new InsetsLayoutChangeListener(view, z, preferenceValueSink));
        }
        // Registered on both branches, after the immediate emit or the listener setup.
        preferenceValueSink.onCancel(new CancelAction(4, view));
    }
}
