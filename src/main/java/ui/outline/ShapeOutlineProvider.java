/*
 * Gives a ShapeableImageView its outline from a MaterialShapeDrawable built from the view's i0
 * field. The drawable is sized to the rounded bounds of the view's b0 rectangle.
 */
package ui.outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class ShapeOutlineProvider extends ViewOutlineProvider {

    public final ShapeableImageView view;
    public final Rect bounds = new Rect();

    public ShapeOutlineProvider(ShapeableImageView view) {
        super();
        this.view = view;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // The view passed in is ignored; the outline always comes from the view given at
        // construction.
        ShapeableImageView shapeableImageView=this.view;
        // With i0 null the outline is left as it is. h0 is built on the first call that needs it
        // and reused after that.
        if(shapeableImageView.i0==null)
            return;
        if(shapeableImageView.h0==null)
            shapeableImageView.h0=new MaterialShapeDrawable(shapeableImageView.i0);
        RectF rectF=shapeableImageView.b0;
        Rect bounds=this.bounds;
        // Rounds each edge to the nearest int, so 0.4 becomes 0 and 10.6 becomes 11, into a reused
        // Rect that avoids an allocation per call.
        rectF.round(bounds);
        shapeableImageView.h0.setBounds(this.bounds);
        shapeableImageView.h0.getOutline(outline);
    }

}
