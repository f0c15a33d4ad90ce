package com.telvafen.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import app.selection.SelectionMapper
import io.reactivex.rxjava3.subjects.BehaviorSubject

class CustomLinearLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val heightSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    private val keyboardVisibleSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    @Suppress("UNCHECKED_CAST")
    val onHeightChangedStream: Observable<Unit> = heightSubject.distinctUntilChanged().map(SelectionMapper.TO_UNIT as Function<Int, Unit>)
    val onKeyboardVisibleStream: Observable<Boolean> = keyboardVisibleSubject
    private var keyboardStateSubscription: io.reactivex.rxjava3.disposables.Disposable? = null

    /** Calls [listener] with each change of the keyboard's visibility (replacing an earlier listener). */
    fun setSoftKeyboardStateListener(listener: (Boolean) -> Unit) {
        keyboardStateSubscription?.dispose()
        keyboardStateSubscription = keyboardVisibleSubject.distinctUntilChanged().subscribe { listener(it) }
    }

    /** Measures again, so the keyboard's state is reported for the current height. */
    fun update() {
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Screen height, not window height, is the reference, so a tall keyboard and a system bar
        // both count toward shrinking.
        val height = context.resources.displayMetrics.heightPixels
        val prevHeight = getHeight()
        val newHeight: Int = MeasureSpec.getSize(heightMeasureSpec)
        // Every pass is emitted; onHeightChangedStream drops repeats with distinctUntilChanged.
        heightSubject.onNext(newHeight)

        if (newHeight != prevHeight) {
            // The keyboard is taken as visible when the view is shorter than 3/4 of the screen
            val minKbHeight = height * 3 / 4
            keyboardVisibleSubject.onNext(newHeight < minKbHeight)
        }
        // super runs after the streams are fed, so subscribers see the new height before this
        // layout is measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
