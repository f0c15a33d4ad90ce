/*
 * Draws a darkened scrim over its area with a centred square frame whose inside is cut clear, and
 * places a title text view in the space above that frame. On the first layout with a non-zero
 * size, an offscreen bitmap and canvas are created once and the frame geometry and title margin
 * are computed. Each onDraw repaints the scrim into that bitmap and draws it onto the view canvas
 * with extra alpha. Before that first layout, onDraw draws no scrim because the bitmap is still
 * null.
 */
package com.telvafen.qr

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.telvafen.syronor.R
import com.telvafen.syronor.databinding.QrScannerOverlayExtBinding
import kotlin.math.min
import kotlin.math.roundToInt
import util.dpToPx

class QrScannerOverlay(context: Context, attributeSet: AttributeSet?) :
        FrameLayout(context, attributeSet, 0) {

    /**
     * Fixed at 1, so the scale > 1 branch below is never taken and the frame stays square, since
     * ratio / scale equals ratio.
     */
    private val scale = 1f

    /**
     * The canvas and bitmap are created together in onLayout only, and they keep the size of the
     * first non-empty layout.
     */
    private var scrimCanvas: Canvas? = null
    private var scrimBitmap: Bitmap? = null

    private val viewHolder: QrScannerOverlayExtBinding

    private val scrimColor: Int
    private val backgroundColor: Int
    private val scrimPaint: Paint
    private val clearPaint: Paint
    private val bitmapPaint: Paint

    private val outerRadius: Float
    private val innerRadius: Float
    private val outerRect: RectF
    private val innerRect: RectF

    init {
        viewHolder = QrScannerOverlayExtBinding.inflate(LayoutInflater.from(context), this)

        scrimColor = ContextCompat.getColor(context, R.color.crm_scrim)

        // Black at alpha round(255 × 0.77) = 196.
        backgroundColor =
                ColorUtils.setAlphaComponent(Color.BLACK, (255 * 0.77).roundToInt())

        scrimPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        clearPaint =
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = 0
                    // CLEAR erases pixels in the scrim bitmap, so the inner rectangle becomes
                    // fully transparent and whatever lies beneath the overlay shows through.
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                }

        bitmapPaint =
                Paint().apply {
                    // This alpha applies on top of the background's own alpha, so the black shows
                    // at about 0.77 × 0.77 ≈ 0.59 opacity.
                    alpha = (255 * 0.77).roundToInt()
                }

        outerRadius = 16f.dpToPx(context)
        innerRadius = 12f.dpToPx(context)

        outerRect = RectF()
        innerRect = RectF()

        // ViewGroups skip onDraw by default, so without this the scrim would never be drawn.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        scrimPaint.color = scrimColor

        // The drawing order is dark background, then the outer frame in the scrim colour, then the
        // cleared inner rectangle, which leaves a 4dp ring of scrim colour.
        scrimCanvas?.run {
            drawColor(backgroundColor)
            drawRoundRect(outerRect, outerRadius, outerRadius, scrimPaint)
            drawRoundRect(innerRect, innerRadius, innerRadius, clearPaint)
        }

        scrimBitmap?.also {
            canvas.drawBitmap(it, 0f, 0f, bitmapPaint)
        }

        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (scrimBitmap == null && width > 0 && height > 0) {
            val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            scrimCanvas = Canvas(b)
            scrimBitmap = b

            val cornerMarginPx = 32f.dpToPx(context).roundToInt()

            // Index 1 is the top compound drawable. If it is null, no bounds are set, and
            // otherwise it is sized to a 32dp square.
            viewHolder.titleTextView.compoundDrawables.getOrNull(1)?.setBounds(
                    0,
                    0,
                    cornerMarginPx,
                    cornerMarginPx
            )

            viewHolder.titleTextView.invalidate()

            val centerX = width / 2
            val centerY = height / 2

            val minSize = min(centerX, centerY).toFloat()

            // For a 1080×1920 view: the centre is (540, 960), minSize is 540, and ratio = 540 −
            // 0.25 × 540 = 405. The outer frame then spans x 135–945 and y 555–1365, and the inner
            // rect sits 4dp inside it.
            val ratio = minSize - (if (scale > 1f) 0.25f * (1f / scale * 1.5f) else 0.25f) * minSize

            val innerMarginPx = 4f.dpToPx(context)
            val left = centerX - ratio
            val right = centerX + ratio
            val top = centerY - ratio / scale
            val bottom = ratio / scale + centerY

            outerRect.set(left, top, right, bottom)
            innerRect.set(
                    outerRect.left + innerMarginPx,
                    outerRect.top + innerMarginPx,
                    outerRect.right - innerMarginPx,
                    outerRect.bottom - innerMarginPx
            )

            // Space between the top padding and the top edge of the frame
            val imageViewHeight = (centerY - paddingTop - ratio).roundToInt()

            // This centres the title in the gap. With a paddingTop of 0, the gap is 960 − 405 =
            // 555, so a 100px-tall title gets a top margin of 227.
            val textViewTopMargin = (imageViewHeight - viewHolder.titleTextView.height) / 2

            viewHolder.titleTextView.layoutParams =
                    (viewHolder.titleTextView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = textViewTopMargin
                    }

            // INVISIBLE keeps the title's layout space but hides it when the gap above the frame
            // is shorter than the title.
            viewHolder.titleTextView.visibility =
                    if (imageViewHeight < viewHolder.titleTextView.height) View.INVISIBLE else View.VISIBLE
        }
    }
}
