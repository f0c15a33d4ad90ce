/*
 * A checkable view that draws an optional icon and a text, either centered or with the text right
 * of the icon. Styled attributes are read once in init and set the icon, its scale, text, size
 * preset, position, square mode, size cap, gravity and tint. When the text, icon, scale or view
 * bounds change, updateLayout recomputes the icon size and rebuilds the text Layout from the
 * padded size. onDraw places both from these cached values. The checked flag is merged into the
 * drawable state, so the background and the icon tint follow it.
 */
package com.telvafen.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.BoringLayout
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import com.telvafen.syronor14.R
import app.selection.TextPosition
import app.selection.TextSize
import androidx.core.content.ContextCompat
import app.util.MathUtils
import kotlin.math.max
import kotlin.math.min

class FancyButton(context: Context, attrs: AttributeSet?) : View(context, attrs, 0, 0), Checkable {
    private var icon: Drawable? = null
    private var backgroundResId = 0
    /**
     * Icon size in pixels, set by updateIconBounds; updateLayout resets both to 0 first, so they
     * stay 0 without an icon.
     */
    private var iconWidth = 0
    private var iconHeight = 0
    /**
     * Built by updateLayout for the current padded width; onDraw dereferences it whenever the text
     * is non-empty.
     */
    private var layout: Layout? = null
    /**
     * Unwrapped text width in the current paint; onDraw uses it to shift a centered icon left.
     */
    private var textWidth = 0f
    private var checked = false
    private var square = false
    /**
     * -1 means no icon; setIconResource compares against it to skip reloading an unchanged
     * drawable.
     */
    private var iconResId = -1
    /**
     * Fraction of the shorter padded side that the icon occupies.
     */
    private var iconScale = 0.6f
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var text: CharSequence = ""
    /**
     * Pixel cap for square mode; the default is large enough to leave the size uncapped until
     * maxSizeDp is given.
     */
    private var maxSize = 1000000000
    private var textPosition: TextPosition = TextPosition.center
    private var textSize: TextSize = TextSize.small
    /**
     * Default tint, replaced by the iconTint attribute; its color for the current drawable state
     * is applied through a LightingColorFilter.
     */
    private var iconTint: ColorStateList? = ColorStateList.valueOf(-0x1)
    /**
     * Layout and drawing handle only CENTER and LEFT.
     */
    private var textGravity = Gravity.CENTER

    init {
        isClickable = true
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.FancyButton, 0, 0)
            try {
                applyAttributes(array)
            } finally {
                array.recycle()
            }
        }
    }

    /**
     * Equal text skips all work. Otherwise the unwrapped width is remeasured before the layout is
     * rebuilt, because onDraw reads textWidth.
     */
    fun setText(text: CharSequence) {
        if (this.text != text) {
            this.text = text
            textWidth = Layout.getDesiredWidth(text, textPaint)
            updateLayout()
            invalidate()
        }
    }

    fun setText(resId: Int) {
        val text = resources.getText(resId)
        setText(text)
    }

    /**
     * Inner height, clamped to 0 when padding exceeds the view's height.
     */
    private val paddedHeight: Int
        get() {
            val height = height - paddingTop - paddingBottom
            return max(0, height)
        }

    private val paddedWidth: Int
        get() {
            val width = width - paddingLeft - paddingRight
            return max(0, width)
        }

    /**
     * Runs from init, before the view has a size, so the layout built at its end uses a padded
     * width of 0 until onLayout rebuilds it.
     */
    private fun applyAttributes(array: TypedArray) {
        iconResId = array.getResourceId(R.styleable.FancyButton_iconSrc, -1)
        if (iconResId != -1) {
            icon = ContextCompat.getDrawable(context, iconResId)
        }
        iconScale = array.getFloat(R.styleable.FancyButton_iconSize, 0.6f)
        var resId = array.getResourceId(R.styleable.FancyButton_text, -1)
        // A text resource id wins over a literal text; with neither, the text is empty.
        text = if (resId != -1) context.getString(resId) else array.getText(R.styleable.FancyButton_text)
                ?: ""
        val sizeName = array.getString(R.styleable.FancyButton_textSize)
        if (sizeName != null && sizeName.isNotEmpty()) {
            // valueOf throws for a name that is not a TextSize constant.
            textSize = TextSize.valueOf(sizeName)
        }
        // background
        resId = array.getResourceId(R.styleable.FancyButton_android_background, 0)
        // Goes through the override below; with id 0 it returns early, since backgroundResId
        // starts at 0.
        setBackgroundResource(resId)
        val positionName = array.getString(R.styleable.FancyButton_textPosition)
        if (positionName != null && !positionName.isBlank()) {
            textPosition = TextPosition.valueOf(positionName)
        }
        square = array.getBoolean(R.styleable.FancyButton_square, false)
        val maxSizeDp = array.getInt(R.styleable.FancyButton_maxSizeDp, 0)
        if (maxSizeDp > 0) {
            val metrics = context.resources.displayMetrics
            // densityDpi/160 converts dp to pixels: maxSizeDp 48 at 480 dpi gives 3 × 48 = 144 px.
            val density = metrics.densityDpi / 160f
            maxSize = MathUtils.roundToInt(density * maxSizeDp)
        }
        val count = array.indexCount
        // Only attributes present in the set are visited, so gravity and tint keep their defaults
        // when absent.
        for (i in 0 until count) {
            val attr = array.getIndex(i)
            if (attr == R.styleable.FancyButton_textGravity) {
                textGravity = array.getInt(attr, -1)
            } else if (attr == R.styleable.FancyButton_iconTint) {
                iconTint = array.getColorStateList(attr)
            }
        }
        textPaint.color = ContextCompat.getColor(context, R.color.default_text_color)
        // Sizes are dp times density: small 14, regular 18, medium 18 bold, big 24. At density 2,
        // big is 48 px.
        when (textSize) {
            TextSize.small -> {
                textPaint.textSize = 14 * this.resources.displayMetrics.density
                textPaint.typeface = Typeface.DEFAULT
            }
            TextSize.regular -> {
                textPaint.textSize = 18 * this.resources.displayMetrics.density
                textPaint.typeface = Typeface.DEFAULT
            }
            TextSize.medium -> {
                textPaint.textSize = 18 * this.resources.displayMetrics.density
                textPaint.typeface = Typeface.DEFAULT_BOLD
            }
            TextSize.big -> {
                textPaint.textSize = 24 * this.resources.displayMetrics.density
                textPaint.typeface = Typeface.DEFAULT
            }
        }
        textWidth = Layout.getDesiredWidth(text, textPaint)
        updateLayout()
    }

    /**
     * Icon bounds are computed first because the boring layout's ellipsize width subtracts
     * iconWidth.
     */
    private fun updateLayout() {
        val width: Int = paddedWidth
        iconHeight = 0
        iconWidth = iconHeight
        val textMetrics: BoringLayout.Metrics?
        updateIconBounds()
        // With LEFT gravity, single-line text becomes a BoringLayout ellipsized at the end to the
        // width left after the icon and a 3 px gap; 200 px with a 40 px icon leaves 157 px. In
        // every other case, a StaticLayout wraps the text to the full width.
        textMetrics = if (textGravity == Gravity.LEFT) {
            BoringLayout.isBoring(text, textPaint, null)
        } else {
            null
        }
        layout = if (textMetrics != null) {
            BoringLayout.make(text, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f,
                    textMetrics, false, TextUtils.TruncateAt.END, (width - (iconWidth + 3f)).toInt())
        } else {
            StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false)
        }
    }

    /** The icon [resId] at the current scale (the keypad's side and main buttons). */
    fun setIcon(resId: Int) = setIconResource(resId, iconScale)

    /**
     * A negative id removes the icon. The layout is rebuilt only when the id or the scale changed.
     * One invalidate covers these changes and the background reset below.
     */
    fun setIconResource(resId: Int, scale: Float) {
        var layoutChanged = false
        if (resId != iconResId) {
            iconResId = resId
            icon = if (resId < 0) null else ContextCompat.getDrawable(context, iconResId)
            updateIconTint()
            layoutChanged = true
        }
        var scaleChanged = false
        if (scale != iconScale) {
            iconScale = scale
            scaleChanged = true
        }
        if (layoutChanged || scaleChanged) {
            updateLayout()
        }
        var backgroundChanged = false
        // Setting an icon removes any background resource applied earlier and resets
        // backgroundResId to 0, so a later setBackgroundResource with the same id applies again.
        if (backgroundResId != 0) {
            backgroundResId = 0
            super.setBackgroundResource(backgroundResId)
            backgroundChanged = true
        }
        if (layoutChanged || scaleChanged || backgroundChanged) {
            invalidate()
        }
    }

    /**
     * Scales the icon to iconScale of the shorter padded side and keeps its aspect ratio. With a
     * 200×100 padded area and scale 0.6, the size is 60, so a 24×24 icon becomes 60×60 and a 48×24
     * icon becomes 120×60.
     */
    private fun updateIconBounds() {
        val icon = icon ?: return
        val maxWidth = paddedWidth
        val maxHeight = paddedHeight
        iconWidth = icon.intrinsicWidth
        iconHeight = icon.intrinsicHeight
        if (maxHeight < maxWidth) {
            val size = (maxHeight * iconScale).toInt()
            iconWidth = iconWidth * size / iconHeight
            iconHeight = size
        } else {
            val size = (maxWidth * iconScale).toInt()
            iconHeight = iconHeight * size / iconWidth
            iconWidth = size
        }
    }

    /**
     * Reapplies text color and icon tint each time the drawable state changes, e.g. on press or
     * check.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        textPaint.color = ContextCompat.getColor(context, R.color.default_text_color)
        updateIconTint()
    }

    private fun updateIconTint() {
        // mutate keeps the color filter from spreading to other users of the same drawable's
        // shared state.
        val icon = icon?.mutate() ?: return
        val color = iconTint!!.getColorForState(drawableState, 0)
        icon.colorFilter = LightingColorFilter(color, 0)
    }

    fun getLayout(): Layout? {
        return layout
    }

    fun getText(): String {
        return text.toString()
    }

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * Reserves one extra slot so state_checked can be merged in while checked.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val maxWidth = paddedWidth
        val maxHeight = paddedHeight
        canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        val icon = icon
        // The icon is drawn only if it fits inside the padded area.
        if (icon != null && iconWidth <= maxWidth && iconHeight <= maxHeight) {
            var iconX = 0
            var iconY = 0
            // A centered icon moves left by half the text width plus 3 px when text sits to its
            // right. With padded width 200, icon 60 and text 80: 70 - 41.5 truncates to 28.
            if (textGravity == Gravity.CENTER) {
                var shiftIcon = 0f
                if (textPosition == TextPosition.right_of_icon && text.toString().isNotEmpty()) {
                    shiftIcon = (textWidth + 3) / 2
                }
                iconX = ((maxWidth - iconWidth) / 2 - shiftIcon).toInt()
                iconY = (maxHeight - iconHeight) / 2
            } else if (textGravity == Gravity.LEFT) {
                // LEFT gravity requires text right of the icon; the icon then sits at x 0,
                // centered vertically.
                if (textPosition != TextPosition.right_of_icon) {
                    throw IllegalArgumentException("text position is not on the right side")
                }
                iconY = (maxHeight - iconHeight) / 2
            }
            icon.setBounds(iconX, iconY, iconX + iconWidth, iconY + iconHeight)
            icon.draw(canvas)
        }
        if (text.toString().isNotEmpty()) {
            val textTop = (maxHeight - layout!!.height) / 2
            canvas.save()
            // The layout is centered across the full width. center centers it vertically; top
            // moves it by maxHeight minus the layout height, so its bottom meets the padded
            // bottom.
            when (textPosition) {
                TextPosition.center -> canvas.translate(0f, textTop.toFloat())
                TextPosition.top -> canvas.translate(0f, (maxHeight - layout!!.height).toFloat())
                // In CENTER mode the text shifts right by half the icon plus gap, which balances
                // the icon's leftward shift.
                TextPosition.right_of_icon -> if (textGravity == Gravity.CENTER) {
                    canvas.translate((iconWidth + 3f) / 2, textTop.toFloat())
                } else if (textGravity == Gravity.LEFT) {
                    // The centered line's left edge is at (maxWidth - lineWidth)/2; adding this
                    // shift moves it to iconWidth + 3, just past the icon.
                    val textWidth = layout!!.getLineWidth(0)
                    canvas.translate(iconWidth + 3 + textWidth / 2 - maxWidth / 2, textTop.toFloat())
                }
            }
            layout!!.draw(canvas)
            canvas.restore()
        }
        canvas.restore()
    }

    /**
     * The padded size changes with the bounds, so the icon and text are rebuilt here rather than
     * on every draw.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (changed) {
            updateLayout()
        }
    }

    /**
     * Square mode uses the smaller spec size for both sides, capped at maxSize. If the smaller is
     * 0, the larger is used instead: specs 300 and 0 give 300, or 144 under that cap.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (square) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = MeasureSpec.getSize(heightMeasureSpec)
            var size = min(width, height)
            if (size > maxSize) size = maxSize
            if (size == 0) {
                size = max(width, height)
                if (size > maxSize) size = maxSize
            }
            setMeasuredDimension(size, size)
        }
    }

    /**
     * A repeated id is skipped. backgroundResId also lets setIconResource tell whether a
     * background resource is applied.
     */
    override fun setBackgroundResource(resId: Int) {
        if (backgroundResId == resId) {
            return
        }
        backgroundResId = resId
        super.setBackgroundResource(resId)
    }

    /**
     * refreshDrawableState reruns onCreateDrawableState, which adds state_checked, and then
     * drawableStateChanged retints the icon.
     */
    override fun setChecked(checked: Boolean) {
        if (checked != this.checked) {
            this.checked = checked
            invalidate()
            refreshDrawableState()
        }
    }

    override fun toggle() {
        setChecked(!checked)
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }
}
