package app.conversation;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.shared.InsetsMapper;
import reactive.PreferenceValueSink;

/**
 * Callbacks shared under one class, selected by kind. Kind 10: a view's insets listener that
 * emits each new bottom inset to the sink (target), arg telling whether the content is drawn
 * edge to edge; the insets are passed on unchanged. Kind 6: the voicemail loader's step for one
 * view (target the voicemail service, arg the view's flags) that hands each new list of the
 * mailbox's items on as a Maybe of that list.
 */
public final class ActionRouter implements OnApplyWindowInsetsListener, io.reactivex.rxjava3.functions.Function<Object, Object> {
    public final Object target;
    public final Object arg;
    public final int kind;

    public ActionRouter(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        ((PreferenceValueSink) target).emit(InsetsMapper.toBottomInsets(insets, (Boolean) arg));
        return insets;
    }

    @Override
    public Object apply(Object items) {
        if (kind != 6) {
            throw new IllegalStateException("Unknown function kind " + kind);
        }
        return io.reactivex.rxjava3.core.Maybe.just(items);
    }
}
