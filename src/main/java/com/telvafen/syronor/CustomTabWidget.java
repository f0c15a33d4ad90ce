package com.telvafen.syronor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.telvafen.widget.GridLayout;

public class CustomTabWidget extends GridLayout implements
    View.OnFocusChangeListener {

  public CustomTabWidget(Context context) {
    this(context, null);
  }

  public CustomTabWidget(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CustomTabWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initTabWidget();
  }

  private void initTabWidget() {
    // Needed for getChildDrawingOrder to be consulted at all.
    setChildrenDrawingOrderEnabled(true);
    // Deal with focus, as we don't want the focus to go by default
    // to a tab other than the current tab
    setFocusable(true);
    setOnFocusChangeListener(this);
  }

  @Override
  public void addView(View child) {
    if (child.getLayoutParams() == null) {
      final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(1, 1);
      child.setLayoutParams(lp);
    }

    // Ensure you can navigate to the tab with the keyboard, and push
    // selection
    child.setFocusable(true);
    child.setClickable(true);

    super.addView(child);

    // The index is taken after super.addView, so the new child is already counted; the first tab
    // gets 0. This assumes tabs are only ever appended.
    child.setOnClickListener(new TabClickListener(getTabCount() - 1));
    child.setOnFocusChangeListener(this);
  }

  /**
   * Focus is requested only when the index differs from the previous selection, so refocusing the
   * current tab does nothing.
   */
  public void focusCurrentTab(int index) {
    final int oldTab = m_selectedTab;

    setCurrentTab(index);
    if (oldTab == index) {
      return;
    }

    getChildTabViewAt(index).requestFocus();
  }

  // registered with each tab's view, reports clicks on that tab
  private class TabClickListener implements View.OnClickListener {

    private final int m_tabIndex;

    private TabClickListener(int tabIndex) {
      m_tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {
      // Clicks are reported even if the tab is already selected; the listener must be set before
      // any click arrives.
      m_selectionChangedListener.onTabSelectionChanged(m_tabIndex, true);
    }
  }

  /**
   * Draws the selected tab last so it overlaps its neighbours. Example with 4 children and tab 1
   * selected: drawing order is 0, 2, 3, 1.
   */
  @Override
  protected int getChildDrawingOrder(int childCount, int i) {
    if (m_selectedTab == -1) {
      return i;
    } else if (i == childCount - 1) {
      return m_selectedTab;
    } else if (i >= m_selectedTab) {
      return i + 1;
    } else {
      return i;
    }
  }

  public View getChildTabViewAt(int index) {
    return getChildAt(index);
  }

  public int getTabCount() {
    return getChildCount();
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // Focus on the widget itself is forwarded to the selected tab; while m_selectedTab is still -1
    // there is no tab to forward it to.
    if ((v == this) && hasFocus && (getTabCount() > 0) && (m_selectedTab != -1)) {
      // The tab widget itself got the focus. Deliver it to the
      // current tab.
      getChildTabViewAt(m_selectedTab).requestFocus();
      return;
    }
    // Focusing a tab selects it and reports it as not clicked, so keyboard navigation changes the
    // selection too.
    if (hasFocus) {
      // one of our tab, was just focused
      final int tabCount = getTabCount();
      for (int i = 0; i < tabCount; i++) {
        final View tabView = getChildTabViewAt(i);
        if (tabView == v) {
          setCurrentTab(i);
          m_selectionChangedListener.onTabSelectionChanged(i, false);
          return;
        }
      }
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
  }

  @Override
  public void removeAllViews() {
    super.removeAllViews();
    // Resets the selection so the drawing order and setCurrentTab no longer refer to removed
    // children.
    m_selectedTab = -1;
  }

  public void setCurrentTab(int index) {
    // Out-of-range indexes and reselecting the current tab are ignored, so selection state is only
    // touched for a real change.
    if (index < 0 || index >= getTabCount() || index == m_selectedTab) {
      return;
    }

    if (m_selectedTab != -1) {
      getChildTabViewAt(m_selectedTab).setSelected(false);
    }

    m_selectedTab = index;
    getChildTabViewAt(m_selectedTab).setSelected(true);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    final int tabCount = getTabCount();
    for (int i = 0; i < tabCount; i++) {
      getChildTabViewAt(i).setEnabled(enabled);
    }
  }

  void setTabSelectionListener(OnTabSelectionChanged listener) {
    m_selectionChangedListener = listener;
  }

  private OnTabSelectionChanged m_selectionChangedListener;
  private int m_selectedTab = -1;

  interface OnTabSelectionChanged {

    void onTabSelectionChanged(int tabIndex, boolean clicked);
  }
}
