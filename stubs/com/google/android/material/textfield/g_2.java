// Stand-in for a Material Components touch-listener lambda (served only from Google's repository)
// under the short name the code gives it: kind 1 passes each touch event of a view on to the
// emitter of the stream that watches it and lets the view handle the touch as well.
package com.google.android.material.textfield;

import android.view.MotionEvent;
import android.view.View;
import io.reactivex.rxjava3.core.ObservableEmitter;

public final class g_2 implements View.OnTouchListener {
    private final int kind;
    private final ObservableEmitter<Object> emitter;

    public g_2(int kind, ObservableEmitter<Object> emitter) {
        this.kind = kind;
        this.emitter = emitter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!emitter.isDisposed()) {
            emitter.onNext(event);
        }
        return false;
    }
}
