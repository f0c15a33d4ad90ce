/*
 * Shows the dialer's number field, caller name, status line and delete button, and routes touches
 * and key presses into the number field. The field's soft keyboard is turned off, so digits arrive
 * through sendKeyPress, which sends a key-down and key-up event to it. Each text change resizes
 * the text by its length and refreshes the delete button. The view's dispatchTouchEvent sends
 * touches either to the delete button or, clamped to its bounds, to the field. The injected log
 * and pictureService are filled in init from the application's component, and setStatus and the
 * touch error paths use them.
 */
package com.telvafen.syronor.dialer.keypad

import app.rx.RxSchedulers
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.doOnTextChanged
import com.telvafen.syronor.Logger
import com.telvafen.syronor.R
import com.telvafen.syronor.databinding.KeypadScreenBinding
import com.telvafen.syronor.util.images.IPictureService
import com.telvafen.widget.UserInput
import app.desktop.ResourceMode as PlaceholderType
import dagger.hilt.android.AndroidEntryPoint
import app.bitmap.ImageRequestOptions
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import keypadkit.BaseKeypadView
import keypadkit.KeypadMappers
import com.jakewharton.rxbinding4.widget.textChanges

@AndroidEntryPoint
class KeypadScreen(context: Context, attrs: AttributeSet?) : BaseKeypadView(context, attrs, 0, 0, 0) {

    @Inject
    lateinit var log: Logger

    @Inject
    lateinit var pictureService: IPictureService

    // What Hilt's generated view base did: the injected fields come from the application's component.
    init {
        (context.applicationContext as? app.desktop.BaseApplication)?.let { app ->
            val component = app.getComponent() as app.desktop.AppComponent
            // If the application is not a BaseApplication, neither field is set, and a later read
            // throws UninitializedPropertyAccessException.
            log = component.loggerProvider.get() as Logger
            pictureService = component.pictureServiceProvider.get() as IPictureService
        }
    }

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view. It must
     * stay above the next init, which reads it, because initializers run in source order.
     */
    val bindings: KeypadScreenBinding = KeypadScreenBinding.inflate(LayoutInflater.from(context), this, true);

    init {
        with(bindings) {
            // Keeps the system keyboard from opening when the field takes focus, since digits come
            // from the keypad.
            numberInput.showSoftInputOnFocus = false;

            // Runs on every change, including setText and the long-press clear, so the text size
            // and the delete button always follow the current length.
            numberInput.doOnTextChanged { text, _, _, _ ->
                updateTextSize(text);
                updateBackspaceVisibility();
            };

            // Delete takes the same key-event path as digits, through sendKeyPress.
            btnDel.setOnClickListener {
                sendKeyPress(KeyEvent.KEYCODE_DEL);
            };

            // A long press clears the whole number; returning true consumes the press, so no click
            // follows it.
            btnDel.setOnLongClickListener {
                numberInput.setText("");
                true
            }
        }
    }

    /**
     * Built once per view, on first use, so the orientation read at that moment stays in force for
     * this instance.
     */
    private val adaptiveSizes = lazy { getAdaptiveFontSize() }

    private fun getAdaptiveSizes(): List<Pair<Int, Float>> = adaptiveSizes.value

    /**
     * numberInput is usable here because bindings was set earlier. distinctUntilChanged drops
     * repeats of the same mapped text.
     */
    override val textChangesStream: Observable<*> = Observable.wrap(numberInput.textChanges())
        .map(KeypadMappers.TEXT_MAPPER)
        .distinctUntilChanged();

    override var showBackspace = false
        set(value) {
            field = value
            updateBackspaceVisibility()
        }

    /** The no-calls keypad's name for [sendKeyPress]: types the pressed key into the number. */
    fun showDigit(keyCode: Int) = sendKeyPress(keyCode)

    fun sendKeyPress(keyCode: Int) {
        with(bindings) {
            // Both events carry time 0 and repeat count 0; the down and up pair together make one
            // complete key press for the field.
            numberInput.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0));
            numberInput.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_UP, keyCode, 0));
        }
    }

    // Picks the first size whose length limit is above the current text length
    private fun updateTextSize(text: CharSequence?) {
        // Null text counts as length 0. Portrait example: 12 characters keep the normal size,
        // while 14 characters get defaultSize minus two deltas, because 14 is not below 14 but is
        // below 15.
        for ((maxLength, size) in getAdaptiveSizes()) {
            if ((text?.length ?: 0) < maxLength) {
                bindings.userInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                break
            }
        }
    }

    private fun getAdaptiveFontSize(): List<Pair<Int, Float>> {
        val defaultSize = context.resources.getDimension(R.dimen.dialpad_font_size_normal);

        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape, one entry with no length limit keeps the normal size for any length.
            return listOf(Int.MAX_VALUE to defaultSize);
        }

        val textSizeDelta = context.resources.getDimension(R.dimen.dialpad_font_size_delta)

        // Lengths 0 to 12 use the normal size, and each extra character up to 18 removes one more
        // delta. Lengths of 19 and above use seven deltas.
        return listOf(
            13 to defaultSize,
            14 to defaultSize - textSizeDelta,
            15 to defaultSize - 2 * textSizeDelta,
            16 to defaultSize - 3 * textSizeDelta,
            17 to defaultSize - 4 * textSizeDelta,
            18 to defaultSize - 5 * textSizeDelta,
            19 to defaultSize - 6 * textSizeDelta,
            Int.MAX_VALUE to defaultSize - 7 * textSizeDelta
        );
    }

    private val numberInput: UserInput
        get() = bindings.userInput

    override fun setReadOnly(readOnly: Boolean) {
        isEnabled = !readOnly;
        numberInput.isEnabled = !readOnly;
    }

    override fun setText(text: String) {
        // Skipping identical text avoids a text change, and the resize that follows it, when the
        // same number is set again. The cursor moves to the end only for non-empty text.
        if (numberInput.text?.toString() != text) {
            numberInput.setText(text);
            if (text.isNotEmpty()) {
                numberInput.setSelection(text.length)
            }
        }
    }

    override fun setCallerName(name: String) {
        bindings.userName.apply {
            text = name;
            // An empty name uses GONE, so the row takes no space.
            visibility = if (name.isNotEmpty()) View.VISIBLE else View.GONE;
        }
    }

    override fun setStatus(status: ExtensionStatus) {
        // The line is shown when either part has content. Hiding uses INVISIBLE, so the line keeps
        // its space in the layout.
        val visible = status.text.isNotEmpty() || !status.icon.isEmpty();
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE;

        bindings.run {
            statusText.visibility = visibility;
            statusIcon.visibility = visibility;

            statusText.text = status.text;

            if (status.icon.isEmpty()) {
                // The icon view is cleared so it does not keep the previous status's image.
                pictureService.clearImage(statusIcon);
            } else {
                pictureService.loadImage(
                    statusIcon,
                    status.icon,
                    ImageRequestOptions(PlaceholderType.NoResource, PlaceholderType.NoResource, false, false, false, -1, 10)
                );
            }
        };
    }

    // Touches over the delete button go to it; all other touches are forwarded to the number input,
    // clamped to its bounds
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        with(bindings) {
            when {
                // Example: with btnDel.left 300, right 400 and root paddingLeft 16, a touch x from
                // 316 to 416 falls on the button.
                btnDel.visibility == View.VISIBLE &&
                        ev.x in (btnDel.left + root.paddingLeft).toFloat()..(btnDel.right + root.paddingLeft).toFloat() &&
                        ev.y in (btnDel.top + root.paddingTop).toFloat()..(btnDel.bottom + root.paddingTop).toFloat() -> {
                    try {
                        with(MotionEvent.obtain(ev)) {
                            // The copy is moved to (1, 1), inside the button, so the button sees
                            // the touch on itself wherever it sits.
                            setLocation(1f, 1f);
                            btnDel.dispatchTouchEvent(this);
                        }
                        return true;
                    } catch (e: SecurityException) {
                        log.error(TAG, e) { "Security exception in dispatchTouchEvent for the delete button" }
                        return super.dispatchTouchEvent(ev);
                    }
                }
            }

            // Touches to the right of a visible delete button but outside its height are not
            // consumed, so they go back to the parent.
            if (btnDel.visibility == View.VISIBLE &&
                ev.x > btnDel.right + root.paddingLeft
            ) {
                return false;
            }

            // Example: with numberInput.left 0, width 500 and paddingLeft 16, x 10 becomes 1, x
            // 200 becomes 184, and x 520 becomes 499.
            val x = when {
                ev.x <= numberInput.left + root.paddingLeft -> 1f;
                ev.x >= numberInput.right + root.paddingLeft -> numberInput.width - 1f;
                else -> ev.x - numberInput.left - root.paddingLeft;
            }

            // The same clamping applies vertically, so a touch above or below the field still
            // lands inside it.
            val y = when {
                ev.y <= numberInput.top + root.paddingTop -> 1f;
                ev.y >= numberInput.bottom + root.paddingTop -> numberInput.height - 1f;
                else -> ev.y - numberInput.top - root.paddingTop
            }

            return try {
                with(MotionEvent.obtain(ev)) {
                    setLocation(x, y);
                    numberInput.dispatchTouchEvent(this);
                };

                // Only on the down event: focus and a click happen once per gesture, not on each
                // move or up event.
                if (ev.action == MotionEvent.ACTION_DOWN) {
                    numberInput.requestFocus();
                    numberInput.performClick();
                }

                true;
            } catch (e: SecurityException) {
                log.error(TAG, e) { "Security exception in dispatchTouchEvent listener" };
                super.dispatchTouchEvent(ev)
            }
        }
    }

    /**
     * Three cases: showBackspace off gives GONE; on with text gives VISIBLE; on but empty gives
     * INVISIBLE, which keeps the button's space.
     */
    fun updateBackspaceVisibility() {
        with(bindings) {
            btnDel.visibility =
                if (!showBackspace) View.GONE else if (numberInput.text?.isNotEmpty() == true) View.VISIBLE
                else View.INVISIBLE;

            (userInput.layoutParams as LinearLayout.LayoutParams).apply {
                leftMargin = if (showBackspace) context.resources.getDimensionPixelSize(R.dimen.font_size_ultra) else 0;
            }
        }
    }

    companion object {
        private val TAG = "3CXPhone." + "KeypadScreen";

        /** The screen's text sizes by number length (ProviderLambda kind 0). */
        @JvmStatic
        fun getFontSizes(screen: KeypadScreen): List<Pair<Int, Float>> = screen.getAdaptiveFontSize()

        /** Resizes the number text for its new length (TextChangeWatcher kind 0). */
        @JvmStatic
        fun updateTextSize(screen: KeypadScreen, text: CharSequence?) = screen.updateTextSize(text)
    }
}
