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

    /**
     * The text direction heuristics that BidiFormatter asks (see TextDirectionHeuristics): kind 0 reads the first
     * strong character of the text (left-to-right when there is none), kind 1 is always
     * left-to-right and kind 2 always right-to-left.
     */
    public boolean isRtl(CharSequence text, int length) {
        if (kind == 1) {
            return false;
        }
        if (kind == 2) {
            return true;
        }
        if (kind != 0) {
            throw new IllegalStateException("Unknown heuristic kind " + kind);
        }
        int end = Math.min(length, text.length());
        for (int i = 0; i < end; ) {
            int codePoint = Character.codePointAt(text, i);
            i += Character.charCount(codePoint);
            switch (Character.getDirectionality(codePoint)) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    return false;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }
}
