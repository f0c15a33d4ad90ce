/*
 * Image view whose height is always set to its measured width.
 */
package com.telvafen.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;

public final class SquareImageView extends AppCompatImageView {
	public SquareImageView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet, 0);
		Intrinsics.checkNotNullParameter(context, "context");
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int measuredWidth = getMeasuredWidth();
		// The parent's height spec is ignored, so a view measured 240 pixels wide becomes 240 by
		// 240.
		setMeasuredDimension(measuredWidth, measuredWidth);
	}
}
