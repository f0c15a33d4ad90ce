/*
 * Draws dividers between RecyclerView items from theme-styled attributes. The constructor reads
 * colour, thickness, insets and whether the last item gets a divider, then builds a tinted
 * ShapeDrawable. Method c reserves space beside each qualifying item and d paints into that space.
 * Both use shouldDrawDivider, so spacing and drawing pick the same items.
 */
package app.ui.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.W_2;
import androidx.recyclerview.widget.m0_2;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.internal.ViewUtils;

public final class ListDividerDecoration extends W_2 {

  public final ShapeDrawable divider;
  public final Rect bounds = new Rect();
  public final int orientation;
  public final int dividerSize;
  public final int insetStart;
  public final int insetEnd;
  public int dividerColor;
  public boolean drawLastDivider;

  public ListDividerDecoration(Context context) {
    super();

    int listDividerDecoration[] = C4.a_2.u;
    int listDividerAttr = 2130969507;
    int listDividerDecorationStyle = 2132083864;
    ThemeEnforcement.checkCompatibleTheme(
        context, null, listDividerAttr, listDividerDecorationStyle);
    ThemeEnforcement.checkTextAppearance(
        context,
        null,
        listDividerDecoration,
        listDividerAttr,
        listDividerDecorationStyle,
        new int[0]);

    TypedArray a =
        context.obtainStyledAttributes(
            null, listDividerDecoration, listDividerAttr, listDividerDecorationStyle);
    // Attribute indexes: 0 colour, 3 thickness (falling back to a resource dimension), 2 start
    // inset, 1 end inset, and 4 last-divider flag defaulting to true.
    dividerColor = app.shared.L5_2.b(context, a, 0).getDefaultColor();

    dividerSize =
        a.getDimensionPixelSize(
            3, context.getResources().getDimensionPixelSize(2131165881));
    insetStart = a.getDimensionPixelOffset(2, 0);
    insetEnd = a.getDimensionPixelOffset(1, 0);
    drawLastDivider = a.getBoolean(4, true);

    // The TypedArray is recycled only after every attribute has been read.
    a.recycle();

    divider = new ShapeDrawable();
    u0.a_2.g(divider, dividerColor);

    orientation = RecyclerView.VERTICAL;
  }

  @Override
  public final void c(Rect outRect, View view, RecyclerView parent) {
    // Offsets are cleared first, so items without a divider take no extra space.
    outRect.set(0, 0, 0, 0);

    if (!shouldDrawDivider(view, parent)) {
      return;
    }

    if (orientation == RecyclerView.VERTICAL) {
      outRect.bottom = dividerSize;
    } else {
      // In RTL layouts the gap sits on the item's left, which is its end side.
      if (ViewUtils.isLayoutRtl(parent)) {
        outRect.left = dividerSize;
      } else {
        outRect.right = dividerSize;
      }
    }
  }

  @Override
  public final void d(Canvas canvas, RecyclerView parent) {
    if (parent.getLayoutManager() == null) {
      return;
    }

    if (orientation == RecyclerView.VERTICAL) {
      canvas.save();
      int left;
      int right;
      // With clipToPadding the divider spans only the padded content area and the canvas is
      // clipped to it; otherwise it spans the full width.
      if (parent.getClipToPadding()) {
        left = parent.getPaddingLeft();
        right = parent.getWidth() - parent.getPaddingRight();
        canvas.clipRect(
            left,
            parent.getPaddingTop(),
            right,
            parent.getHeight() - parent.getPaddingBottom());
      } else {
        left = 0;
        right = parent.getWidth();
      }

      final boolean isLayoutRtl = ViewUtils.isLayoutRtl(parent);
      // Start and end insets swap in RTL. Example: width 400, no padding, insetStart 16 and
      // insetEnd 8 give 16 to 392 in LTR and 8 to 384 in RTL.
      left += isLayoutRtl ? insetEnd : insetStart;
      right -= isLayoutRtl ? insetStart : insetEnd;

      final int childCount = parent.getChildCount();
      for (int i = 0; i < childCount; i++) {
        final View child = parent.getChildAt(i);

        if (shouldDrawDivider(child, parent)) {
          parent.getLayoutManager().B(child, bounds);
          // The divider fills the bottom dividerSize pixels of the item's bounds and moves with
          // its translation. Example: bounds.bottom 100, translationY 0 and dividerSize 2 give top
          // 98 and bottom 100.
          final int bottom = bounds.bottom + Math.round(child.getTranslationY());
          final int top = bottom - dividerSize;
          divider.setBounds(left, top, right, bottom);
          // Follows the item's fade; alpha 0.5 becomes Math.round(127.5) = 128.
          final int alpha = Math.round(child.getAlpha() * 255.0f);
          divider.setAlpha(alpha);
          divider.draw(canvas);
        }
      }
      // Restores the clip so it does not affect later drawing on the canvas.
      canvas.restore();
    } else {
      canvas.save();
      int top;
      int bottom;
      if (parent.getClipToPadding()) {
        top = parent.getPaddingTop();
        bottom = parent.getHeight() - parent.getPaddingBottom();
        canvas.clipRect(
            parent.getPaddingLeft(),
            top,
            parent.getWidth() - parent.getPaddingRight(),
            bottom);
      } else {
        top = 0;
        bottom = parent.getHeight();
      }

      top += insetStart;
      bottom -= insetEnd;

      final int childCount = parent.getChildCount();
      for (int i = 0; i < childCount; i++) {
        final View child = parent.getChildAt(i);

        if (shouldDrawDivider(child, parent)) {
          final boolean isLayoutRtl = ViewUtils.isLayoutRtl(parent);
          parent.getLayoutManager().B(child, bounds);
          int left;
          int right;
          // In RTL the divider starts at the item's left edge; otherwise it ends at its right
          // edge. In both cases it is shifted by translationX.
          if (isLayoutRtl) {
            left =
                bounds.left + Math.round(child.getTranslationX());
            right = left + dividerSize;
          } else {
            right =
                bounds.right + Math.round(child.getTranslationX());
            left = right - dividerSize;
          }
          divider.setBounds(left, top, right, bottom);
          final int alpha = Math.round(child.getAlpha() * 255.0f);
          divider.setAlpha(alpha);
          divider.draw(canvas);
        }
      }
      canvas.restore();
    }
  }

  /**
   * Items with no position (holder or its l0 null) get no divider. The last adapter position gets
   * one only when drawLastDivider is set. Example: if adapter.a() returns 5, cPos 4 is last, while
   * cPos 3 always qualifies. With no adapter, no item counts as last.
   */
  public final boolean shouldDrawDivider(final View view, final RecyclerView parent) {
    final m0_2 holder = RecyclerView.O(view);
    final int cPos;
    if ((holder == null) || (holder.l0 == null)) {
      cPos = -1;
    } else {
      cPos = holder.l0.L(holder);
    }
    final RecyclerView.Adapter<?> adapter = parent.getAdapter();

    boolean isLastItem = (adapter != null) && (cPos == adapter.a() - 1);
    return (cPos != RecyclerView.NO_POSITION) && (!isLastItem || drawLastDivider);
  }
}
