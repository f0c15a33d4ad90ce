/*
 * Turns a user photo, or a built-in anonymous picture when none is given, into a square bitmap and
 * shows it clipped to a circle. resolvePhoto scales the bitmap to a square, passes it through
 * _wrapPhoto and sets the result as the view's drawable. When the anonymous picture is used, that
 * result is cached in a static field shared by every instance. onDraw re-crops the drawable's
 * bitmap into a circle sized to the measured width on each draw, and a border update only triggers
 * a redraw.
 */
package com.telvafen.syronor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telvafen.syronor14.R;

public class UserImage extends ImageView implements FancyBorderUpdater.BorderListener
{
    private final static String TAG = Global.tag("UserImage");
    
    public UserImage(Context context)
    {
        super(context);
    }

    public UserImage(Context context, AttributeSet attrs)
    {
        super(context,attrs);
    }

    public UserImage(Context context, AttributeSet attrs, int defStyle)
    {
        super(context,attrs,defStyle);
    }
    
    private Drawable _wrapPhoto(Drawable bm)
    {
        Resources res = getContext().getResources();
        
        // make width of wrapper photo based on the smaller screen dimension
        int maxDimension = Math.min(res.getDisplayMetrics().heightPixels,
                res.getDisplayMetrics().widthPixels);
        // Example: a 1080x1920 screen has a smaller dimension of 1080, which gives a maxWidth of
        // 1620.
        int maxWidth = (int)((float)maxDimension * 1.5f);
        
        if (bm == null) bm = res.getDrawable(R.drawable.anonymous);
        bm = Images.compose(null, bm, 10, maxWidth);

        
        return bm;
    }
    
    /**
     * Scales the bitmap so its shorter side equals pixels, then keeps the top-left
     * pixels-by-pixels area inside a circle and leaves the rest transparent. Example: a 1024x768
     * bitmap with pixels 256 gives a factor of 3 and a 341x256 scaled bitmap.
     */
    public static Bitmap getCroppedBitmap(Bitmap bitmap, int pixels) {     
        if ((bitmap.getWidth() != pixels) || (bitmap.getHeight() != pixels)) {
            float factor = Math.min(bitmap.getWidth(),bitmap.getHeight()) / (float)pixels;
        
            bitmap = Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth() / factor), (int)(bitmap.getHeight() / factor), false);
        }

        Bitmap output = Bitmap.createBitmap(pixels, pixels, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, pixels, pixels);
 
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.parseColor("#242424"));
        canvas.drawCircle(pixels / 2 + 0.7f, pixels / 2 + 0.7f,
                pixels / 2 + 0.1f, paint);
        // SRC_IN keeps bitmap pixels only where the circle was painted, so the dark circle works
        // as the mask.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
    
        return output;
    }
    
    public void onBorderUpdate(boolean clickable, int drawableId)
    {
        invalidate();
    }
    
    protected void onDraw(Canvas canvas)
    {
        
        Drawable d = getDrawable();
        // Nothing is drawn before layout has given the view a size, or while no drawable is set.
        if (d == null || getWidth() == 0 || getHeight() == 0) return;
        
        BitmapDrawable b = (BitmapDrawable) d;
        // Works on a mutable ARGB_8888 copy on every draw, so the drawable's own bitmap is not
        // changed. The cast expects the drawable to be a BitmapDrawable.
        Bitmap bitmap = b.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        bitmap = getCroppedBitmap(bitmap, getMeasuredWidth());
        
        canvas.drawBitmap(bitmap, 0, 0, null);
        
    }
    
    // scales the photo (or the cached anonymous image) and sets it on the view
    private static Drawable m_sAnonymousImg = null;
    /**
     * The anonymous image is built once and then reused by later null calls from any instance, so
     * its size follows whichever view built it first.
     */
    public void resolvePhoto(Bitmap bm)
    {
        try {
            Resources res = getContext().getResources();
            boolean anonymous = false;
            
            if (bm == null) {
                if (m_sAnonymousImg != null) {
                    setImageDrawable(m_sAnonymousImg);
                    return;
                }
                
                
                Drawable d = res.getDrawable(R.drawable.anonymous);
                
                bm = Images.get(d);
                anonymous = true;
            }
            
            if (bm != null) {
                if (G.D) Log.d(TAG, "bm was width = " + bm.getWidth() + ", height = " + bm.getHeight());
                
                int bgSize  = Math.min(getWidth(), getHeight());
                // The target side is the smaller view dimension, but never below 512. An
                // unlaid-out 0x0 view and a 300x400 view both get 512.
                bgSize = Math.max(bgSize, 512);
                if (G.D) Log.d(TAG, "bgSize = " + bgSize);
                
                if (bgSize != bm.getWidth() || bgSize != bm.getHeight()) {
                    Matrix mat = new Matrix();
                    // Width and height are scaled separately, so a non-square photo is stretched
                    // into a bgSize square rather than cropped.
                    mat.postScale((float)bgSize/bm.getWidth(), (float)bgSize/bm.getHeight());
                    bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), mat, true);

                    if (G.D) Log.d(TAG, "bm now width = " + bm.getWidth() + ", height = " + bm.getHeight());
                }
                
                Drawable d = _wrapPhoto(new BitmapDrawable(bm));
                
                if (anonymous) {
                    m_sAnonymousImg = d;
                }
                setImageDrawable(d);
            }
        }
        catch (Throwable t) {
            // Any Throwable, including an out-of-memory error while scaling, is only logged and
            // not rethrown.
            Log.e(TAG, "Couldn't resolve photo: " + t);
        }
    }
}
