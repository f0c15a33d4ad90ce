// Stand-in for com.google.android.material.shape.MaterialShapeDrawable (Material Components, served only
// from Google's repository): a filled shape with the rounded corners of a ShapeAppearanceModel.
package com.google.android.material.shape;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;

public class MaterialShapeDrawable extends GradientDrawable {
    private ShapeAppearanceModel model;

    public MaterialShapeDrawable() {
        this(new ShapeAppearanceModel());
    }

    public MaterialShapeDrawable(ShapeAppearanceModel model) {
        setShapeAppearanceModel(model);
    }

    public ShapeAppearanceModel getShapeAppearanceModel() {
        return model;
    }

    public void setShapeAppearanceModel(ShapeAppearanceModel model) {
        this.model = model;
        float[] s = model.sizes;
        setCornerRadii(new float[]{s[0], s[0], s[1], s[1], s[2], s[2], s[3], s[3]});
    }

    public void setFillColor(ColorStateList color) {
        setColor(color);
    }
}
