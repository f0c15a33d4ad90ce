// Stand-in for com.google.android.material.imageview.ShapeableImageView (Material Components, served only
// from Google's repository): an ImageView clipped to the rounded corners of its ShapeAppearanceModel.
package com.google.android.material.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.google.android.material.shape.ShapeAppearanceModel;

public class ShapeableImageView extends ImageView {
    private ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel();
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public ShapeableImageView(Context context) {
        super(context);
    }

    public ShapeableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ShapeAppearanceModel getShapeAppearanceModel() {
        return shapeAppearanceModel;
    }

    public void setShapeAppearanceModel(ShapeAppearanceModel model) {
        shapeAppearanceModel = model;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] s = shapeAppearanceModel.getCornerSizes();
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        // Corner families are ignored here, so a CUT corner is clipped round, whereas the
        // library's view cuts it off diagonally.
        clip.addRoundRect(bounds, new float[]{s[0], s[0], s[1], s[1], s[2], s[2], s[3], s[3]}, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
