package com.telvafen.syronor.chats

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.chat2.RecordButtonState
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * A view's touches as a stream, by kind: 20 is the chat's hold-to-record button, which gives the
 * state the button turns to: Stop while held (recording runs, the next action stops it) and Start
 * once let go or cancelled. The touch is not consumed, so the button still shows itself pressed;
 * the listener is removed when the subscription ends.
 */
class ViewTouchSource(private val kind: Int, private val view: View) : ObservableOnSubscribe<Any> {

    @SuppressLint("ClickableViewAccessibility")
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (kind) {
            20 -> {
                view.setOnTouchListener { _, event ->
                    when (event.actionMasked) {
                        MotionEvent.ACTION_DOWN -> emitter.onNext(RecordButtonState.Stop)
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> emitter.onNext(RecordButtonState.Start)
                    }
                    false
                }
                emitter.setCancellable { view.setOnTouchListener(null) }
            }
            else -> emitter.onError(IllegalStateException("Unknown touch stream kind $kind"))
        }
    }
}
