/*
 * Draws a clickable key made of an optional icon and a text label placed inside the padding, a
 * background, an optional pulsing second background, and a border whose visibility and alpha
 * arrive through onBorderUpdate. Construction turns XML attributes into icon, text, colours and
 * gravity. _reinitLayout turns those into a scaled icon size and a text Layout, which onDraw then
 * positions; onLayout repeats this whenever the bounds change. Every touch goes to a
 * StandardTouchListener, whose press callback can play the attached Digit through the ringer. One
 * static Blinker, shared by all instances, steps the alpha of each registered button's blinking
 * background on a Handler loop, so all blinking keys pulse in phase.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telvafen.syronor.util.Compatibility;
import com.telvafen.syronor.util.StringUtils;
import com.telvafen.syronor14.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class FancyButton extends View implements FancyBorderUpdater.BorderListener
{
    private static final String TAG = Global.tag("FancyButton");
    /**
     * Shared by every FancyButton; its set keeps a button until stopBlinking, or a customize call
     * with a negative blinking id, removes it.
     */
    private static FancyButton.Blinker m_sBlinker = new FancyButton.Blinker();
    /**
     * Set only by init; while it is null, the press callback plays nothing.
     */
    private Digit m_digit;
    private Drawable m_border;
    /**
     * Each instance gets one; onTouchEvent passes it every event, and it calls onTouchDown below
     * on press.
     */
    private FancyBorderUpdater.StandardTouchListener m_touchListener
        = new FancyBorderUpdater.StandardTouchListener(this, 4, new FancyBorderUpdater.StandardTouchListener.TouchSubListener()
        {
            public void onTouchDown()
            {
                // When the dialing-tone preference is on (default true), the platform click sound
                // is turned off so only the digit's tone plays, and the tone plays only when both
                // a Digit and a ringer exist.
                if(Global.getGlobalPrefs(App.Instance).getBoolean("settings.dialing_tone_feedback", true)) {
                    FancyButton.this.setSoundEffectsEnabled(false);
                    Ringer ringer = Biz.Instance.getRinger();
                    if(FancyButton.this.m_digit != null && ringer != null) {
                        FancyButton.this.m_digit.play(ringer);
                    }
                } else {
                    FancyButton.this.setSoundEffectsEnabled(true);
                }

            }
        });
    /**
     * Optional chained listener that receives each border update after this view has applied it.
     */
    private FancyBorderUpdater.BorderListener m_borderListener;
    /**
     * -1 means no icon; customize treats any negative id as none.
     */
    private int m_iconId = -1;
    /**
     * Starts at -2 so the first background set always reaches the superclass; m_blinkingBgId
     * starts at -2 too, so the first customize call passing -1 still counts as a change.
     */
    private int m_bgId = -2;
    private boolean m_drawBorder = false;
    private int m_borderAlpha = 255;
    /**
     * Icon size in pixels after scaling in _reinitLayout; 0 when there is no icon.
     */
    private int m_iconWidth = 0;
    private int m_iconHeight = 0;
    /**
     * Fraction of the shorter padded side that the icon fills.
     */
    private float m_iconScale = 0.6F;
    private int m_blinkingBgId = -2;
    /**
     * Set when a new blinking background is installed; onDraw clears it after its first special
     * draw.
     */
    private boolean m_firstBlinkingRender = false;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    private TextPaint m_paint = new TextPaint(1);
    private Layout m_layout;
    private String m_text = "";
    /**
     * Unwrapped width of m_text with the current paint; used only to shift a centred icon left.
     */
    private float m_textWidth = 0.0F;
    private FancyButton.TextPosition m_textPosition;
    private FancyButton.TextAppearance m_textAppearance;
    private ColorStateList m_textColor;
    /**
     * 0 means no custom colour; any other value overrides the state list for the text but not for
     * the icon tint.
     */
    private int m_customTextColor;
    /**
     * Android Gravity constant: 17 is CENTER and 3 is LEFT, the only two values onDraw and
     * _reinitLayout act on.
     */
    private int m_gravity;
    /**
     * Gap in raw pixels, not scaled by density, between icon and text.
     */
    private static float HORIZONTAL_TEXT_SPACING = 3.0F;
    private Resources m_res;
    private Drawable m_icon;
    private Drawable m_blinkingBg;

    public FancyButton(Context context) {
        this(context, (AttributeSet)null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults are set after the field initialisers and before _parseAttrs, so attributes can
     * override them; colour -1 is opaque white.
     */
    public FancyButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.m_textPosition = FancyButton.TextPosition.center;
        this.m_textAppearance = FancyButton.TextAppearance.small;
        this.m_textColor = ColorStateList.valueOf(-1);
        this.m_customTextColor = 0;
        this.m_gravity = 17;
        this.setClickable(true);
        this.m_res = context.getResources();
        this._parseAttrs(context, attrs, defStyle);
    }

    /**
     * Clamped at zero so the layout code never sees a negative size, for example when the padding
     * exceeds a view that has not been sized yet.
     */
    private int _getPaddedHeight() {
        return Math.max(0, this.getHeight() - this.getPaddingTop() - this.getPaddingBottom());
    }

    private int _getPaddedWidth() {
        return Math.max(0, this.getWidth() - this.getPaddingLeft() - this.getPaddingRight());
    }

    /**
     * Reads border, icon, iconScale, textAppearance, background and textPosition from the null
     * namespace, and android:text either as a string resource or as a literal. With no
     * AttributeSet, only the border and the default background are set. textAppearance and
     * textPosition must be enum constant names, or valueOf throws IllegalArgumentException.
     */
    private void _parseAttrs(Context context, AttributeSet attrs, int defStyle) {
        this.m_border = this.m_res.getDrawable(attrs == null ? R.drawable.digit_border : attrs.getAttributeResourceValue((String)null, "border", R.drawable.digit_border));
        if(attrs == null) {
            this.setBackgroundResource(R.drawable.digit_bg);
        } else {
        this.m_iconId = attrs.getAttributeResourceValue((String)null, "icon", -1);
        if(this.m_iconId != -1) {
            this.m_icon = this.m_res.getDrawable(this.m_iconId);
        }

        this.m_iconScale = attrs.getAttributeFloatValue((String)null, "iconScale", 0.6F);
        String value = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        int textResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", -1);
        if(textResId != -1) {
            this.m_text = this.getContext().getString(textResId);
        } else {
            this.m_text = value;
        }

        if(this.m_text == null) {
            this.m_text = "";
        }

        value = attrs.getAttributeValue((String)null, "textAppearance");
        if(StringUtils.isValid(value)) {
            this.m_textAppearance = FancyButton.TextAppearance.valueOf(value);
        }

        int bgResId = attrs.getAttributeResourceValue((String)null, "background", R.drawable.digit_bg);
        this.setBackgroundResource(bgResId);
        value = attrs.getAttributeValue((String)null, "textPosition");
        if(StringUtils.isValid(value)) {
            this.m_textPosition = FancyButton.TextPosition.valueOf(value);
        }
        }

        // Styled index 0 is read as the text colour state list and index 1 as gravity; only the
        // attributes present are visited, so the constructor defaults survive otherwise.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FancyButton, defStyle, 0);
        int indexCount = array.getIndexCount();

        for(int i = 0; i < indexCount; ++i) {
            int index = array.getIndex(i);
            switch(index) {
                case 0:
                    this.m_textColor = array.getColorStateList(index);
                    break;
                case 1:
                    this.m_gravity = array.getInt(index, -1);
            }
        }

        array.recycle();
        // The paint's size and typeface must be set before the text is measured and the layout
        // built, because both depend on them. The view has no size yet, so this layout is built
        // for width 0 and later rebuilt by onLayout.
        this._updateTextColor();
        this._setCorrectTextAppearance();
        this.m_textWidth = Layout.getDesiredWidth(this.m_text, this.m_paint);
        this._reinitLayout();
    }

    /**
     * Scales the icon so it fills iconScale of the shorter padded side while keeping its aspect
     * ratio. For example, a padded area of 200x100, scale 0.6 and a 48x48 icon give a scaled
     * height of 60 and a width of 48*60/48 = 60. The division needs the icon's intrinsic width and
     * height to be positive.
     */
    private void _reinitLayout() {
        int width = this._getPaddedWidth();
        this.m_iconWidth = 0;
        this.m_iconHeight = 0;
        if(this.m_icon != null) {
            int height = this._getPaddedHeight();
            this.m_iconWidth = this.m_icon.getIntrinsicWidth();
            this.m_iconHeight = this.m_icon.getIntrinsicHeight();
            // scale the icon to the smaller side of the padded area
            if(height < width) {
                int scaledHeight = (int)((float)height * this.m_iconScale);
                int scaledWidth = this.m_iconWidth * scaledHeight / this.m_iconHeight;
                this.m_iconHeight = scaledHeight;
                this.m_iconWidth = scaledWidth;
            } else {
                int scaledWidth = (int)((float)width * this.m_iconScale);
                this.m_iconHeight = this.m_iconHeight * scaledWidth / this.m_iconWidth;
                this.m_iconWidth = scaledWidth;
            }
        }

        // A single-line BoringLayout with an end ellipsis is used only for LEFT gravity and text
        // that isBoring accepts. It is cut to the width left after the icon and the gap, for
        // example 200 - (60 + 3) = 137. Every other case gets a StaticLayout that wraps within the
        // full padded width.
        BoringLayout.Metrics metrics = null;
        if(this.m_gravity == 3) {
            metrics = BoringLayout.isBoring(this.m_text, this.m_paint, (BoringLayout.Metrics)null);
        }

        if(metrics != null) {
            int ellipsizedWidth = (int)((float)width - ((float)this.m_iconWidth + HORIZONTAL_TEXT_SPACING));
            this.m_layout = BoringLayout.make(this.m_text, this.m_paint, width, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, metrics, false, TextUtils.TruncateAt.END, ellipsizedWidth);
        } else {
            this.m_layout = new StaticLayout(this.m_text, this.m_paint, width, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        }

        Log.v(TAG, (new StringBuilder()).append("_reinitLayout id = ").append(this.getId()).append(", text = \'").append(this.m_text).append("\' got numLines = ").append(this.m_layout.getLineCount()).append(", ellipsis cnt = ").append(this.m_layout.getEllipsisCount(0)).append(", boring: ").append(metrics != null).append(", line width = ").append(this.m_layout.getLineWidth(0)).append(", iconWidth = ").append(this.m_iconWidth).append(", iconHeight = ").append(this.m_iconHeight).toString());
    }

    /**
     * Sizes are dp values multiplied by the display density, so small is 14 * 2.0 = 28 px at
     * density 2. medium and large_bold share a size and differ only in typeface.
     */
    private void _setCorrectTextAppearance() {
        switch(this.m_textAppearance) {
            case small:
                this.m_paint.setTextSize(14.0F * this.m_res.getDisplayMetrics().density);
                this.m_paint.setTypeface(Typeface.DEFAULT);
            default:
                break;
            case medium:
                this.m_paint.setTextSize(18.0F * this.m_res.getDisplayMetrics().density);
                this.m_paint.setTypeface(Typeface.DEFAULT);
                break;
            case large_bold:
                this.m_paint.setTextSize(18.0F * this.m_res.getDisplayMetrics().density);
                this.m_paint.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case large:
                this.m_paint.setTextSize(24.0F * this.m_res.getDisplayMetrics().density);
                this.m_paint.setTypeface(Typeface.DEFAULT);
        }

    }

    /**
     * LightingColorFilter multiplies each icon channel by the state-list colour and adds nothing.
     * mutate() keeps this tint from reaching other users of the same drawable resource.
     */
    private void _updateIconColor() {
        if(this.m_icon != null) {
            this.m_icon.mutate().setColorFilter(new LightingColorFilter(this.m_textColor.getColorForState(this.getDrawableState(), 0), 0));
        }

    }

    private void _updateTextColor() {
        this.m_paint.setColor(this.m_customTextColor != 0?this.m_customTextColor:this.m_textColor.getColorForState(this.getDrawableState(), 0));
    }

    /**
     * Static, so these pause or resume every blinking button at once.
     */
    public static void pauseBlinkingAll() {
        m_sBlinker.pauseBlinking();
    }

    public static void resumeBlinkingAll() {
        m_sBlinker.resumeBlinking();
    }

    public void customize(int iconId, int bgId) {
        this.customize(iconId, bgId, -1);
    }

    /**
     * Each part is applied only when it differs from the current value. A negative iconId clears
     * the icon, and a negative blinkingBgId removes the button from the blinker. The background
     * goes straight to the superclass because m_bgId has already been updated, so the overridden
     * setBackgroundResource would skip it.
     */
    public void customize(int iconId, int bgId, int blinkingBgId) {
        boolean changed = false;
        if(iconId != this.m_iconId) {
            this.m_iconId = iconId;
            this.m_icon = this.m_iconId < 0?null:this.m_res.getDrawable(this.m_iconId);
            this._updateIconColor();
            this._reinitLayout();
            changed = true;
        }

        if(this.m_bgId != bgId || this.m_blinkingBgId != blinkingBgId) {
            this.m_bgId = bgId;
            this.m_blinkingBgId = blinkingBgId;
            FancyButton.super.setBackgroundResource(bgId);
            if(this.m_blinkingBgId >= 0) {
                this.m_blinkingBg = this.m_res.getDrawable(this.m_blinkingBgId);
                this.m_firstBlinkingRender = true;
                this.startBlinking();
            } else {
                this.m_blinkingBg = null;
                this.stopBlinking();
            }

            changed = true;
        }

        if(changed) {
            this.invalidate();
        }

    }

    public Digit digit() {
        return this.m_digit;
    }

    /**
     * Called on press and focus state changes, so the text and icon colours follow the state list.
     */
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        this._updateTextColor();
        this._updateIconColor();
    }

    public Layout getLayout() {
        return this.m_layout;
    }

    public TextPaint getPaint() {
        return this.m_paint;
    }

    public String getText() {
        return this.m_text;
    }

    public void init(Digit digit) {
        this.m_digit = digit;
    }

    /**
     * Besides redrawing, this requests a layout and forwards the same values to the chained
     * listener if one is set.
     */
    public void onBorderUpdate(boolean drawBorder, int borderAlpha) {
        this.m_drawBorder = drawBorder;
        this.m_borderAlpha = borderAlpha;
        this.invalidate();
        this.requestLayout();
        if(this.m_borderListener != null) {
            this.m_borderListener.onBorderUpdate(drawBorder, borderAlpha);
        }

    }

    /**
     * Drawing order is the framework background, then the blinking background over the full
     * bounds, then the icon and text inside the padding, then the border on top at m_borderAlpha.
     */
    protected void onDraw(Canvas canvas) {
        float iconShift = 0.0F;
        super.onDraw(canvas);
        int width = this._getPaddedWidth();
        int height = this._getPaddedHeight();
        if(this.m_blinkingBg != null) {
            this.m_blinkingBg.setBounds(0, 0, this.getWidth(), this.getHeight());
            // On the first draw after a new blinking background, when
            // Compatibility.isCompatible(17) holds, the blinking background is drawn opaque and
            // the normal background painted over it. Later draws use whatever alpha the Blinker
            // set last. getBackground() must be non-null here.
            if(Compatibility.isCompatible(17) && this.m_firstBlinkingRender) {
                this.m_blinkingBg.setAlpha(255);
                this.m_blinkingBg.draw(canvas);
                Drawable background = this.getBackground();
                background.setBounds(0, 0, this.getWidth(), this.getHeight());
                background.draw(canvas);
                this.m_firstBlinkingRender = false;
            } else {
                this.m_blinkingBg.draw(canvas);
            }
        }

        canvas.save();
        canvas.translate((float)this.getPaddingLeft(), (float)this.getPaddingTop());
        // The icon is skipped when its scaled size does not fit the padded area.
        if(this.m_icon != null && this.m_iconWidth <= width && this.m_iconHeight <= height) {
            int left = 0;
            int top = 0;

            // With right_of_icon and text, the icon moves left by half of (text width + gap) while
            // the text moves right by half of (icon width + gap), which centres the pair. For
            // width 200, icon 60 and text 80: iconShift is 41.5 and left is 70 - 41.5, giving 28;
            // the text starts at 60 + 31.5 = 91.5, just past the icon's right edge at 88.
            if(this.m_gravity == 17) {
                if(this.m_textPosition == FancyButton.TextPosition.right_of_icon && StringUtils.isValid(this.m_text)) {
                    iconShift = (this.m_textWidth + HORIZONTAL_TEXT_SPACING) / 2.0F;
                }

                left = (int)(((float)((width - this.m_iconWidth) / 2) - iconShift));
                top = (height - this.m_iconHeight) / 2;
            } else if(this.m_gravity == 3) {
                if(this.m_textPosition != FancyButton.TextPosition.right_of_icon) {
                    throw new IllegalArgumentException();
                }

                left = 0;
                top = (height - this.m_iconHeight) / 2;
            }

            Drawable icon = this.m_icon;
            icon.setBounds(left, top, left + this.m_iconWidth, top + this.m_iconHeight);
            icon.draw(canvas);
        }

        if(StringUtils.isValid(this.m_text)) {
            // ALIGN_CENTER already centres each line across the width, so only the vertical
            // placement and the right_of_icon shift are applied here.
            int textTop = (height - this.m_layout.getHeight()) / 2;
            canvas.save();
            switch(this.m_textPosition) {
                case center:
                    canvas.translate(0.0F, (float)textTop);
                    break;
                case right_of_icon:
                    if(this.m_gravity == 17) {
                        float dx = (this.m_iconWidth + HORIZONTAL_TEXT_SPACING) / 2.0F;
                        canvas.translate(dx, (float)textTop);
                    } else if(this.m_gravity == 3) {
                        float iconSpace = (float)this.m_iconWidth + HORIZONTAL_TEXT_SPACING;
                        float lineWidth = this.m_layout.getLineWidth(0);
                        float halfWidth = (float)(-width / 2);
                        float dx = lineWidth / 2.0F + iconSpace + halfWidth;
                        canvas.translate(dx, (float)textTop);
                    }
                    break;
                // Puts the layout's bottom on the padded bottom edge.
                case bottom:
                    canvas.translate(0.0F, (float)(height - this.m_layout.getHeight()));
            }

            this.m_layout.draw(canvas);
            canvas.restore();
        }

        canvas.restore();
        if(this.m_drawBorder) {
            Drawable border = this.m_border;
            border.setAlpha(this.m_borderAlpha);
            border.setBounds(0, 0, this.getWidth(), this.getHeight());
            border.draw(canvas);
        }

    }

    /**
     * The view has no children, so laying out only means rebuilding the icon size and text layout
     * when the bounds change.
     */
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if(changed) {
            this._reinitLayout();
        }

    }

    /**
     * View handles clicks and state first. Returning true consumes every event, including those
     * View declined.
     */
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        this.m_touchListener.onTouch(this, event);
        return true;
    }

    /**
     * An unchanged id skips the superclass call, so the same drawable is not reloaded.
     */
    public void setBackgroundResource(int resId) {
        if(this.m_bgId != resId) {
            this.m_bgId = resId;
            FancyButton.super.setBackgroundResource(resId);
        }

    }

    public void setBorderListener(FancyBorderUpdater.BorderListener listener) {
        this.m_borderListener = listener;
    }

    /**
     * Keeps the current background and blinking background.
     */
    public void setIcon(int iconId) {
        this.customize(iconId, this.m_bgId, this.m_blinkingBgId);
    }

    public void setText(int resId) {
        this.setText(this.m_res.getText(resId));
    }

    /**
     * Only a String equal to the current text skips the rebuild; no other CharSequence type ever
     * compares equal. text must be non-null, and its width is measured before it is turned into a
     * plain string.
     */
    public void setText(CharSequence text) {
        if(!this.m_text.equals(text)) {
            this.m_text = text.toString();
            this.m_textWidth = Layout.getDesiredWidth(text, this.m_paint);
            this._reinitLayout();
            this.invalidate();
        }

    }

    /**
     * Passing 0 drops the custom colour and returns to the state list.
     */
    public void setTextColor(int color) {
        this.m_customTextColor = color;
        this._updateTextColor();
    }

    /**
     * m_blinkingBg must already be loaded, because the Blinker sets its alpha at once.
     */
    public void startBlinking() {
        m_sBlinker.setBlinking(this);
    }

    public void stopBlinking() {
        m_sBlinker.setNonBlinking(this);
    }

    /**
     * Runs itself repeatedly: each run sets one alpha on every registered button's blinking
     * background, then posts itself again after BLINK_DELAY. The Handler is created lazily without
     * a Looper argument, so it runs on the Looper of whichever thread first needs it.
     */
    private static class Blinker implements Runnable
    {
        private static final int BLINK_PERIOD = 2000;
        /**
         * 15 steps give a 60-entry table covering one rise and fall: entry 0 is 0, entry 15 is 50
         * and entry 30 is 100.
         */
        private static final int[] BLINK_ALPHAS = _makeBlinkAlphas(15);
        /**
         * 2000 / 60 = 33 ms, so one full cycle takes 60 * 33 = 1980 ms.
         */
        private static final int BLINK_DELAY;
        private Set<FancyButton> m_buttons = new HashSet();
        private int m_blinkAlphaIdx = 0;
        private boolean m_blinkingPaused = false;
        private Handler m_taskHandler = null;

        // alpha percentages following sin^2 over the blink period
        private static int[] _makeBlinkAlphas(int steps) {
            int[] alphas = new int[steps * 4];

            for(int i = 0; i < steps * 4; ++i) {
                alphas[i] = (int)(sqr(Math.sin(3.141592653589793D * (double)i / (double)steps / 4.0D)) * 100.0D);
            }

            return alphas;
        }

        private static double sqr(double value) {
            return value * value;
        }

        /**
         * The set is kept, so resumeBlinking can restart the loop.
         */
        public synchronized void pauseBlinking() {
            if(!this.m_blinkingPaused) {
                this.m_blinkingPaused = true;
                if(this.m_taskHandler == null) {
                    this.m_taskHandler = new Handler();
                }

                this.m_taskHandler.removeCallbacks(this);
            }

        }

        public synchronized void resumeBlinking() {
            if(this.m_blinkingPaused) {
                this.m_blinkingPaused = false;
                if(!this.m_buttons.isEmpty()) {
                    if(this.m_taskHandler == null) {
                        this.m_taskHandler = new Handler();
                    }

                    this.m_taskHandler.post(this);
                }
            }

        }

        public void run() {
            // Turns the percentage into 0-255; for example 50 gives 50*255/100 = 127.
            int alpha = BLINK_ALPHAS[this.m_blinkAlphaIdx] * 255 / 100;
            Iterator iterator = this.m_buttons.iterator();

            while(iterator.hasNext()) {
                FancyButton button = (FancyButton)iterator.next();
                button.m_blinkingBg.setAlpha(alpha);
                button.invalidate();
            }

            this.m_blinkAlphaIdx = (this.m_blinkAlphaIdx + 1) % BLINK_ALPHAS.length;
            if(this.m_taskHandler == null) {
                this.m_taskHandler = new Handler();
            }

            this.m_taskHandler.postDelayed(this, (long)BLINK_DELAY);
        }

        /**
         * A new button's blinking background starts transparent, and adding a button already
         * present leaves the set unchanged. The loop restarts from index 0 only when the set was
         * empty and blinking is not paused; otherwise a run is already scheduled, or
         * resumeBlinking will post one.
         */
        public synchronized void setBlinking(FancyButton button) {
            boolean wasEmpty = this.m_buttons.isEmpty();
            if(button != null) {
                button.m_blinkingBg.setAlpha(0);
                this.m_buttons.add(button);
            }

            if(wasEmpty && button != null && !this.m_blinkingPaused) {
                this.m_blinkAlphaIdx = 0;
                if(this.m_taskHandler == null) {
                    this.m_taskHandler = new Handler();
                }

                this.m_taskHandler.post(this);
            }

        }

        /**
         * Cancelling the pending run once the set is empty stops the loop.
         */
        public synchronized void setNonBlinking(FancyButton button) {
            this.m_buttons.remove(button);
            if(this.m_buttons.isEmpty()) {
                if(this.m_taskHandler == null) {
                    this.m_taskHandler = new Handler();
                }

                this.m_taskHandler.removeCallbacks(this);
            }

        }

        static {
            BLINK_DELAY = 2000 / BLINK_ALPHAS.length;
        }
    }

    /**
     * Constant names are the exact strings the textAppearance attribute must hold.
     */
    private static enum TextAppearance {
        small,
        medium,
        large_bold,
        large;

        private TextAppearance() {
        }
    }

    /**
     * Constant names are the exact strings the textPosition attribute must hold.
     */
    private static enum TextPosition {
        center,
        bottom,
        right_of_icon;

        private TextPosition() {
        }
    }
}
