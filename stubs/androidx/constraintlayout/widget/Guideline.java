// Stand-in for androidx.constraintlayout.widget.Guideline (AndroidX constraintlayout, served only from
// Google's repository): an invisible line in a ConstraintLayout, placed by guide begin/end/percent.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Each setGuideline call also unsets the other two placements, where the library sets only the one
 * given.
 */
public class Guideline extends View {
    public Guideline(Context context) {
        super(context);
        super.setVisibility(View.GONE);
    }

    public Guideline(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setVisibility(View.GONE);
    }

    @Override
    public void setVisibility(int visibility) {
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    private ConstraintLayout.LayoutParams params() {
        return (ConstraintLayout.LayoutParams) getLayoutParams();
    }

    public void setGuidelineBegin(int margin) {
        params().guideBegin = margin;
        params().guideEnd = ConstraintLayout.LayoutParams.UNSET;
        params().guidePercent = ConstraintLayout.LayoutParams.UNSET;
        setLayoutParams(params());
    }

    public void setGuidelineEnd(int margin) {
        params().guideEnd = margin;
        params().guideBegin = ConstraintLayout.LayoutParams.UNSET;
        params().guidePercent = ConstraintLayout.LayoutParams.UNSET;
        setLayoutParams(params());
    }

    public void setGuidelinePercent(float ratio) {
        params().guidePercent = ratio;
        params().guideBegin = ConstraintLayout.LayoutParams.UNSET;
        params().guideEnd = ConstraintLayout.LayoutParams.UNSET;
        setLayoutParams(params());
    }
}
