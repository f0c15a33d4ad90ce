// Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX recyclerview, served only from
// Google's repository): a scrolling list that really binds its adapter's view holders into child views.
// With a layout manager it binds every item (keeping unused holders in a pool by view type; with none
// it binds no rows and skips layout, as the real list does), lets its LayoutManager place them,
// scrolls by touch, and tells scroll listeners, and tells its adapter as holders come onto the list and
// leave it (onViewAttachedToWindow, onViewDetachedFromWindow).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private ItemAnimator itemAnimator = new DefaultItemAnimator();
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final SparseArray<ArrayList<ViewHolder>> pool = new SparseArray<>();
    private final State state = new State();
    private boolean needsRebind;
    private boolean hasFixedSize;
    private int scrollState = SCROLL_STATE_IDLE;
    private int contentLength;
    private int pendingScrollPosition = NO_POSITION;
    private int pendingScrollOffset;
    private boolean firstLayoutDone;
    private float lastTouch;
    private float downTouch;
    private final int touchSlop;

    /**
     * Every data notification, whatever its range, only marks the whole list for rebinding at the
     * next measure or layout in this stub; the library updates just the affected positions and
     * animates them.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            markDataChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            markDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            markDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            markDataChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            markDataChanged();
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        if (attrs != null) createLayoutManager(context, attrs, defStyleAttr);
    }

    /**
     * Makes the layout manager a layout names in its layoutManager attribute (a class name, taken
     * relative to the app's package when it starts with a dot and to this package when it has no
     * dot), through its (Context, AttributeSet, int, int) constructor, else its (Context) one.
     */
    private void createLayoutManager(Context context, AttributeSet attrs, int defStyleAttr) {
        int attr = context.getResources().getIdentifier("layoutManager", "attr", context.getPackageName());
        if (attr == 0) return;
        android.content.res.TypedArray values = context.obtainStyledAttributes(attrs, new int[] {attr}, defStyleAttr, 0);
        String name = values.getString(0);
        values.recycle();
        if (name == null || name.trim().isEmpty()) return;
        name = name.trim();
        if (name.startsWith(".")) {
            name = context.getPackageName() + name;
        } else if (!name.contains(".")) {
            name = RecyclerView.class.getPackage().getName() + "." + name;
        }
        try {
            Class<? extends LayoutManager> type = Class.forName(name, false, context.getClassLoader()).asSubclass(LayoutManager.class);
            LayoutManager manager;
            try {
                manager = type.getConstructor(Context.class, AttributeSet.class, int.class, int.class)
                        .newInstance(context, attrs, defStyleAttr, 0);
            } catch (NoSuchMethodException e) {
                // Falls back to a (Context) constructor in this stub; the library falls back to a
                // no-argument constructor.
                manager = type.getConstructor(Context.class).newInstance(context);
            }
            setLayoutManager(manager);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException(attrs.getPositionDescription() + ": could not make layout manager " + name, e);
        }
    }

    // ---- adapter, layout manager, decorations

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
            this.adapter.onDetachedFromRecyclerView(this);
        }
        recycleAll();
        pool.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            adapter.onAttachedToRecyclerView(this);
        }
        markDataChanged();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (this.layoutManager != null) this.layoutManager.recyclerView = null;
        if (layoutManager == null && !holders.isEmpty()) {
            recycleAll();
            needsRebind = true;
        }
        this.layoutManager = layoutManager;
        // A manager still attached to another list is simply taken over here; the library throws
        // IllegalArgumentException for it.
        if (layoutManager != null) layoutManager.recyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setItemAnimator(ItemAnimator animator) {
        itemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Only stored in this stub; the library uses it to skip a full re-layout when item changes
        // cannot alter the list's size.
        this.hasFixedSize = hasFixedSize;
    }

    public boolean hasFixedSize() {
        return hasFixedSize;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void removeItemDecoration(ItemDecoration decoration) {
        decorations.remove(decoration);
        requestLayout();
    }

    public int getItemDecorationCount() {
        return decorations.size();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    public void clearOnScrollListeners() {
        scrollListeners.clear();
    }

    public int getScrollState() {
        return scrollState;
    }

    public boolean isComputingLayout() {
        // Always false in this stub; the library returns true while a layout or scroll pass is
        // running.
        return false;
    }

    // ---- holders

    public static ViewHolder getChildViewHolderInt(View child) {
        if (child == null) return null;
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).holder : null;
    }

    public ViewHolder getChildViewHolder(View child) {
        return getChildViewHolderInt(child);
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolderInt(child);
        return holder == null ? NO_POSITION : holder.getAbsoluteAdapterPosition();
    }

    public int getChildLayoutPosition(View child) {
        ViewHolder holder = getChildViewHolderInt(child);
        return holder == null ? NO_POSITION : holder.getLayoutPosition();
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Here pending changes are bound first and any adapter position is found, since every item
        // is bound; the library finds only holders that are laid out.
        bindIfNeeded();
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    public ViewHolder findViewHolderForItemId(long id) {
        bindIfNeeded();
        for (ViewHolder h : holders) {
            if (h.itemId == id) return h;
        }
        return null;
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // Hit-testing subtracts the list's scroll position, which this stub scrolls by, and
            // leaves out child translations; the library counts translations and never scrolls its
            // own view position.
            float left = child.getLeft() - getScrollX();
            float top = child.getTop() - getScrollY();
            if (x >= left && x <= left + child.getWidth() && y >= top && y <= top + child.getHeight()) return child;
        }
        return null;
    }

    void markDataChanged() {
        needsRebind = true;
        requestLayout();
        invalidate();
    }

    private void recycleAll() {
        for (ViewHolder holder : holders) {
            holder.position = NO_POSITION;
            if (adapter != null) adapter.onViewDetachedFromWindow(holder);
            if (adapter != null) adapter.onViewRecycled(holder);
            ArrayList<ViewHolder> list = pool.get(holder.itemViewType);
            // The pool has no size limit per view type in this stub; the library keeps five
            // holders per type by default and drops the rest.
            if (list == null) pool.put(holder.itemViewType, list = new ArrayList<>());
            list.add(holder);
        }
        holders.clear();
        removeAllViewsInLayout();
    }

    @SuppressWarnings("unchecked")
    private void bindIfNeeded() {
        // as the real list: with no layout manager it binds no rows ("No layout manager attached; skipping layout")
        if (!needsRebind || layoutManager == null) return;
        needsRebind = false;
        ArrayList<ViewHolder> previous = new ArrayList<>(holders);
        // the holders on screen before: a holder that stays is not attached again (as with scrap views)
        ArrayList<ViewHolder> shown = new ArrayList<>(holders);
        holders.clear();
        removeAllViewsInLayout();
        int count = adapter == null ? 0 : adapter.getItemCount();
        state.itemCount = count;
        // Every adapter position is bound and added as a child in this stub, however long the
        // list; the library binds only the items on screen plus a few around them.
        for (int position = 0; position < count; position++) {
            int type = adapter.getItemViewType(position);
            long id = adapter.hasStableIds() ? adapter.getItemId(position) : NO_ID;
            ViewHolder holder = null;
            for (int i = 0; i < previous.size(); i++) {
                ViewHolder candidate = previous.get(i);
                if (candidate.itemViewType == type
                        && (id == NO_ID ? candidate.position == position : candidate.itemId == id)) {
                    holder = previous.remove(i);
                    break;
                }
            }
            if (holder == null) {
                ArrayList<ViewHolder> list = pool.get(type);
                if (list != null && !list.isEmpty()) holder = list.remove(list.size() - 1);
            }
            if (holder == null) holder = adapter.createViewHolder(this, type);
            holder.itemId = id;
            holder.ownerRecyclerView = this;
            holder.boundAdapter = adapter;
            adapter.bindViewHolder(holder, position);
            holders.add(holder);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            LayoutParams rlp;
            if (lp instanceof LayoutParams) {
                rlp = (LayoutParams) lp;
            } else if (lp instanceof MarginLayoutParams) {
                rlp = new LayoutParams((MarginLayoutParams) lp);
            } else if (lp != null) {
                rlp = new LayoutParams(lp);
            } else {
                rlp = (LayoutParams) generateDefaultLayoutParams();
            }
            rlp.holder = holder;
            if (holder.itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            }
            addViewInLayout(holder.itemView, -1, rlp, true);
            if (!shown.contains(holder)) adapter.onViewAttachedToWindow(holder);
        }
        for (ViewHolder old : previous) {
            old.position = NO_POSITION;
            if (adapter != null) adapter.onViewDetachedFromWindow(old);
            if (adapter != null) adapter.onViewRecycled(old);
            ArrayList<ViewHolder> list = pool.get(old.itemViewType);
            if (list == null) pool.put(old.itemViewType, list = new ArrayList<>());
            list.add(old);
        }
    }

    // ---- measuring and layout (delegated to the LayoutManager)

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        bindIfNeeded();
        if (layoutManager == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        layoutManager.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        bindIfNeeded();
        if (layoutManager == null) return;
        boolean atEndBefore = firstLayoutDone && currentOffset() >= maxOffset();
        contentLength = layoutManager.layout(r - l, b - t);
        boolean stickToEnd = layoutManager.startsAtEnd() && (!firstLayoutDone || atEndBefore);
        firstLayoutDone = true;
        if (stickToEnd && pendingScrollPosition == NO_POSITION) {
            scrollToOffset(maxOffset());
        } else if (pendingScrollPosition != NO_POSITION && pendingScrollPosition < holders.size()) {
            View child = holders.get(pendingScrollPosition).itemView;
            int start = layoutManager.isVertical() ? child.getTop() : child.getLeft();
            pendingScrollPosition = NO_POSITION;
            scrollToOffset(start - pendingScrollOffset);
        } else {
            scrollToOffset(currentOffset());
        }
    }

    void getDecoratedInsets(View child, Rect out) {
        out.set(0, 0, 0, 0);
        Rect one = new Rect();
        for (ItemDecoration decoration : decorations) {
            one.set(0, 0, 0, 0);
            decoration.getItemOffsets(one, child, this, state);
            out.left += one.left;
            out.top += one.top;
            out.right += one.right;
            out.bottom += one.bottom;
        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decoration : decorations) decoration.onDraw(c, this, state);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration decoration : decorations) decoration.onDrawOver(c, this, state);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        boolean vertical = layoutManager == null || layoutManager.isVertical();
        return new LayoutParams(vertical ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                vertical ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    // ---- scrolling

    private boolean vertical() {
        return layoutManager == null || layoutManager.isVertical();
    }

    private int currentOffset() {
        return vertical() ? getScrollY() : getScrollX();
    }

    int viewLength() {
        return vertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int maxOffset() {
        return Math.max(0, contentLength - viewLength());
    }

    private void scrollToOffset(int offset) {
        int clamped = Math.max(0, Math.min(offset, maxOffset()));
        int old = currentOffset();
        if (clamped == old) return;
        // Scrolling moves the view's own scrollX or scrollY in this stub; the library keeps those
        // at zero and offsets the child views instead.
        if (vertical()) scrollTo(0, clamped);
        else scrollTo(clamped, 0);
        int delta = clamped - old;
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) {
            if (vertical()) l.onScrolled(this, 0, delta);
            else l.onScrolled(this, delta, 0);
        }
    }

    private void setScrollStateInternal(int newState) {
        if (newState == scrollState) return;
        scrollState = newState;
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrollStateChanged(this, newState);
    }

    public void scrollToPosition(int position) {
        // Here the item's start is brought to the top or left edge as far as the scroll range
        // allows; the library's LinearLayoutManager only scrolls as far as needed to show it.
        pendingScrollPosition = position;
        pendingScrollOffset = 0;
        requestLayout();
    }

    void scrollToPositionWithOffset(int position, int offset) {
        pendingScrollPosition = position;
        pendingScrollOffset = offset;
        requestLayout();
    }

    public void smoothScrollToPosition(int position) {
        // Jumps at once in this stub, as smoothScrollBy does; the library animates the scroll.
        scrollToPosition(position);
    }

    public void smoothScrollBy(int dx, int dy) {
        scrollBy(dx, dy);
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollToOffset(currentOffset() + (vertical() ? y : x));
    }

    public void stopScroll() {
        setScrollStateInternal(SCROLL_STATE_IDLE);
    }

    @Override
    public int computeVerticalScrollOffset() {
        return vertical() ? getScrollY() : 0;
    }

    @Override
    public int computeVerticalScrollRange() {
        return vertical() ? Math.max(contentLength, viewLength()) : getHeight();
    }

    @Override
    public int computeVerticalScrollExtent() {
        return vertical() ? viewLength() : getHeight();
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return vertical() ? 0 : getScrollX();
    }

    @Override
    public int computeHorizontalScrollRange() {
        return vertical() ? getWidth() : Math.max(contentLength, viewLength());
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return vertical() ? getWidth() : viewLength();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float pos = vertical() ? e.getY() : e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downTouch = lastTouch = pos;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(pos - downTouch) > touchSlop && maxOffset() > 0) {
                    lastTouch = pos;
                    setScrollStateInternal(SCROLL_STATE_DRAGGING);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float pos = vertical() ? e.getY() : e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downTouch = lastTouch = pos;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && Math.abs(pos - downTouch) > touchSlop) {
                    setScrollStateInternal(SCROLL_STATE_DRAGGING);
                }
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    scrollToOffset(currentOffset() + Math.round(lastTouch - pos));
                    lastTouch = pos;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger stops scrolling at once in this stub; the library may fling,
                // passing through SCROLL_STATE_SETTLING before going idle.
                setScrollStateInternal(SCROLL_STATE_IDLE);
                return true;
            default:
                return true;
        }
    }

    // ---- nested types

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder holder;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public int getViewAdapterPosition() {
            return holder == null ? NO_POSITION : holder.getBindingAdapterPosition();
        }

        public int getViewLayoutPosition() {
            return holder == null ? NO_POSITION : holder.getLayoutPosition();
        }
    }

    public static class State {
        int itemCount;

        public int getItemCount() {
            return itemCount;
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;
        long itemId = NO_ID;
        boolean recyclable = true;
        RecyclerView ownerRecyclerView;
        Adapter<?> boundAdapter;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        @Deprecated
        public final int getAdapterPosition() {
            return getBindingAdapterPosition();
        }

        /**
         * All position getters return the last bound position in this stub; in the library they
         * can differ while updates are pending or under a ConcatAdapter.
         */
        public final int getBindingAdapterPosition() {
            return position;
        }

        public final int getAbsoluteAdapterPosition() {
            return position;
        }

        public final int getLayoutPosition() {
            return position;
        }

        @Deprecated
        public final int getPosition() {
            return position;
        }

        public final int getItemViewType() {
            return itemViewType;
        }

        public final long getItemId() {
            return itemId;
        }

        public final Adapter<? extends ViewHolder> getBindingAdapter() {
            return boundAdapter;
        }

        public final boolean isRecyclable() {
            return recyclable;
        }

        /**
         * The flag is only stored in this stub and recycling ignores it; the library keeps a
         * non-recyclable holder out of the pool.
         */
        public final void setIsRecyclable(boolean recyclable) {
            this.recyclable = recyclable;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{" + Integer.toHexString(hashCode()) + " position=" + position + "}";
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> observers = new ArrayList<>();
        private boolean hasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            if (!observers.isEmpty()) {
                throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
            }
            this.hasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return hasStableIds;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created.");
            }
            holder.itemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.position = position;
            if (hasStableIds) holder.itemId = getItemId(position);
            // Payloads are always empty in this stub, so a notifyItemChanged payload never reaches
            // onBindViewHolder(holder, position, payloads); the library passes them on for a
            // partial rebind.
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        public void onViewRecycled(VH holder) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public boolean onFailedToRecycleView(VH holder) {
            return false;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final boolean hasObservers() {
            return !observers.isEmpty();
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeChanged(positionStart, itemCount, payload);
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeInserted(positionStart, itemCount);
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeRemoved(positionStart, itemCount);
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeMoved(fromPosition, toPosition, 1);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /** Item animations are not played here; the animator is only kept for its owner. */
    public abstract static class ItemAnimator {
        private long addDuration = 120;
        private long removeDuration = 120;
        private long moveDuration = 250;
        private long changeDuration = 250;

        public long getAddDuration() {
            return addDuration;
        }

        public void setAddDuration(long d) {
            addDuration = d;
        }

        public long getRemoveDuration() {
            return removeDuration;
        }

        public void setRemoveDuration(long d) {
            removeDuration = d;
        }

        public long getMoveDuration() {
            return moveDuration;
        }

        public void setMoveDuration(long d) {
            moveDuration = d;
        }

        public long getChangeDuration() {
            return changeDuration;
        }

        public void setChangeDuration(long d) {
            changeDuration = d;
        }

        public boolean isRunning() {
            return false;
        }

        public void endAnimations() {
        }
    }

    /**
     * Places the bound item views. Subclasses say how: layout(...) returns the content length along
     * the scrolling axis.
     */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        abstract boolean isVertical();

        boolean startsAtEnd() {
            return false;
        }

        public boolean canScrollVertically() {
            return isVertical();
        }

        public boolean canScrollHorizontally() {
            return !isVertical();
        }

        public int getChildCount() {
            return recyclerView == null ? 0 : recyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return recyclerView == null ? null : recyclerView.getChildAt(index);
        }

        public int getItemCount() {
            Adapter a = recyclerView == null ? null : recyclerView.getAdapter();
            return a == null ? 0 : a.getItemCount();
        }

        public int getPosition(View view) {
            ViewHolder holder = getChildViewHolderInt(view);
            return holder == null ? NO_POSITION : holder.getLayoutPosition();
        }

        public View findViewByPosition(int position) {
            if (recyclerView == null) return null;
            ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        }

        public void scrollToPosition(int position) {
            if (recyclerView != null) recyclerView.scrollToPosition(position);
        }

        public void requestLayout() {
            if (recyclerView != null) recyclerView.requestLayout();
        }

        abstract void measure(int widthSpec, int heightSpec);

        abstract int layout(int width, int height);

        void setMeasured(int width, int height) {
            recyclerView.setMeasuredDimension(Math.max(width, recyclerView.getSuggestedMinimumWidth()),
                    Math.max(height, recyclerView.getSuggestedMinimumHeight()));
        }

        void measureItem(View child, int widthSpec, int heightSpec) {
            recyclerView.measureChild(child, widthSpec, heightSpec);
        }

        /** Index of the first (or last) child whose bounds lie (fully or partly) in the visible area. */
        int findVisible(boolean first, boolean completely) {
            if (recyclerView == null) return NO_POSITION;
            RecyclerView rv = recyclerView;
            int start = isVertical() ? rv.getScrollY() : rv.getScrollX();
            int end = start + rv.viewLength();
            int n = rv.getChildCount();
            for (int k = 0; k < n; k++) {
                View child = rv.getChildAt(first ? k : n - 1 - k);
                int a = isVertical() ? child.getTop() : child.getLeft();
                int b = isVertical() ? child.getBottom() : child.getRight();
                boolean visible = completely ? (a >= start && b <= end) : (b > start && a < end);
                if (visible) return getPosition(child);
            }
            return NO_POSITION;
        }
    }
}
