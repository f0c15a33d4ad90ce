package core.phone.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.telvafen.widget.BorderListener;

/**
 * The Fancy widgets' touch feedback: a press shows the view's border fully opaque, a release or
 * cancel fades it out step by step, [borderDelay] ms apart, on the main thread. The touch is not
 * consumed, so clicks still reach the view.
 */
public final class BorderTouchListener implements View.OnTouchListener {
    /** Told of presses and releases besides the border (none for the widgets). */
    public interface TouchSubListener {
        void onTouchDown();

        void onTouchUp();
    }

    /** The alpha of each fade step; the last, 0, hides the border. */
    private static final int[] BORDER_ALPHA_VALUES = {255, 229, 204, 153, 76, 25, 0};

    private final BorderListener listener;
    private final int borderDelay;
    private final TouchSubListener subListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Whether a border (or a fade of it) is still drawn: a press then does not restart it. */
    private boolean borderDrawn;

    public BorderTouchListener(BorderListener listener, int borderDelay, TouchSubListener subListener) {
        this.listener = listener;
        this.borderDelay = borderDelay;
        this.subListener = subListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!v.isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (subListener != null) {
                    subListener.onTouchDown();
                }
                if (!borderDrawn) {
                    update(true, 255);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (subListener != null) {
                    subListener.onTouchUp();
                }
                fadeOut(0);
                break;
            case MotionEvent.ACTION_CANCEL:
                fadeOut(0);
                break;
            default:
                break;
        }
        return false;
    }

    private void fadeOut(int step) {
        handler.postDelayed(() -> {
            int alpha = BORDER_ALPHA_VALUES[step];
            update(alpha != 0, alpha);
            if (step + 1 < BORDER_ALPHA_VALUES.length) {
                fadeOut(step + 1);
            }
        }, step == 0 ? 0 : borderDelay);
    }

    private void update(boolean visible, int alpha) {
        borderDrawn = visible;
        listener.setBorder(visible, alpha);
    }
}
