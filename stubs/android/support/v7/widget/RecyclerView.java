/*
 * The layout manager that is set is only checked for null, so whatever its kind or orientation,
 * items are laid out as a vertical list; the library instead hands layout and scrolling to the
 * layout manager. Removals and other data changes take effect at the next layout with no item
 * animations, where the library animates them by default.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;


/**
 * Stands in for the support library's RecyclerView: a list that shows the visible items of its
 * adapter one below the other, scrolls them by touch and fling, keeps the holders of the items
 * that scrolled out in a pool for reuse, and calls its item decorations and scroll listeners.
 * It lays out once a layout manager is set; only the vertical list is known.
 */
public class RecyclerView extends ViewGroup {

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ItemDecoration> decorations = new ArrayList<ItemDecoration>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<OnScrollListener>();
    private final State state = new State();
    /**
     * The pool has no limit per view type, whereas the library's RecycledViewPool keeps at most
     * five holders of each type by default and drops the rest.
     */
    private final List<ViewHolder> pool = new ArrayList<ViewHolder>();

    // The first laid out item and the distance of its top from the top padding (0 or less).
    private int anchor;
    private int anchorTop;
    // What the last fill moved the items by to keep them inside the ends.
    private int adjust;
    private boolean dataChanged;

    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;
    private VelocityTracker velocity;
    private int lastY;
    private int flingY;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFling = configuration.getScaledMinimumFlingVelocity();
        maxFling = configuration.getScaledMaximumFlingVelocity();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.view = null;
        }
        removeAllViews();
        pool.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.view = this;
        }
        anchor = 0;
        anchorTop = 0;
        requestLayout();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    // position: the removed item, or -1 when any item may have changed
    void dataChanged(int position) {
        // A removal only shifts the anchor when the item lay above it; after that, every shown
        // holder goes to the pool and is bound afresh, whereas the library keeps the other holders
        // and just moves them.
        if (position >= 0 && position < anchor) {
            anchor--;
        }
        dataChanged = true;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        fill();
    }

    /**
     * Lays out the items from the anchor down to the bottom edge, binding holders for the
     * positions that were not shown before and giving the holders of the rest back to the pool.
     */
    private void fill() {
        int count = adapter == null || layoutManager == null ? 0 : adapter.getItemCount();

        SparseArray<ViewHolder> shown = new SparseArray<ViewHolder>();
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = holderOf(getChildAt(i));
            holder.detached = true;
            shown.put(holder.position, holder);
        }
        detachAllViewsFromParent();
        if (dataChanged) {
            for (int i = 0; i < shown.size(); i++) {
                recycle(shown.valueAt(i));
            }
            shown.clear();
            dataChanged = false;
        }

        if (anchor >= count) {
            anchor = Math.max(0, count - 1);
            anchorTop = 0;
        }
        // room above the anchor: bring in the items before it
        while (anchorTop > 0 && anchor > 0 && count > 0) {
            anchor--;
            ViewHolder holder = obtain(anchor, shown);
            anchorTop -= measure(holder);
            shown.put(anchor, holder);
        }
        if (anchor == 0 && anchorTop > 0) {
            adjust -= anchorTop;
            anchorTop = 0;
        }

        int top = getPaddingTop() + anchorTop;
        int bottom = getHeight() - getPaddingBottom();
        int position = anchor;
        while (position < count && top < bottom) {
            ViewHolder holder = obtain(position, shown);
            int height = measure(holder);
            if (top + height < getPaddingTop() && position < count - 1) {
                // wholly above the top edge: the next item becomes the anchor
                anchor = position + 1;
                anchorTop += height;
                recycle(holder);
            } else {
                place(holder, top);
            }
            top += height;
            position++;
        }
        for (int i = 0; i < shown.size(); i++) {
            recycle(shown.valueAt(i));
        }

        // a gap below the last item while items are hidden above: pull the items down
        if (position == count && top < bottom && (anchor > 0 || anchorTop < 0)) {
            adjust += bottom - top;
            anchorTop += bottom - top;
            fill();
        }
        invalidate();
    }

    @SuppressWarnings("unchecked")
    private ViewHolder obtain(int position, SparseArray<ViewHolder> shown) {
        ViewHolder holder = shown.get(position);
        if (holder != null) {
            shown.remove(position);
            return holder;
        }
        int type = adapter.getItemViewType(position);
        for (int i = 0; i < pool.size(); i++) {
            if (pool.get(i).type == type) {
                holder = pool.remove(i);
                break;
            }
        }
        if (holder == null) {
            holder = adapter.onCreateViewHolder(this, type);
            holder.type = type;
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            LayoutParams lp = params == null ? generateDefaultLayoutParams()
                    : checkLayoutParams(params) ? (LayoutParams) params : generateLayoutParams(params);
            lp.holder = holder;
            holder.itemView.setLayoutParams(lp);
        }
        holder.position = position;
        // Every holder is bound again on every fill, including those still on screen from the last
        // pass, so onBindViewHolder runs for each visible item at each scroll step; the library
        // rebinds a holder only when its data was marked changed.
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    // measures the item and returns the height it takes with its margins and decoration offsets
    private int measure(ViewHolder holder) {
        View view = holder.itemView;
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        lp.decor.setEmpty();
        Rect offsets = new Rect();
        for (ItemDecoration decoration : decorations) {
            decoration.getItemOffsets(offsets, view, this, state);
            lp.decor.left += offsets.left;
            lp.decor.top += offsets.top;
            lp.decor.right += offsets.right;
            lp.decor.bottom += offsets.bottom;
            offsets.setEmpty();
        }
        int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + lp.decor.left + lp.decor.right,
                lp.width);
        if (view.isLayoutRequested() || lp.widthSpec != widthSpec) {
            view.measure(widthSpec, getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    0, lp.height));
            lp.widthSpec = widthSpec;
        }
        return lp.decor.top + lp.topMargin + view.getMeasuredHeight() + lp.bottomMargin + lp.decor.bottom;
    }

    private void place(ViewHolder holder, int top) {
        View view = holder.itemView;
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        if (holder.detached) {
            attachViewToParent(view, -1, lp);
            holder.detached = false;
        } else {
            addViewInLayout(view, -1, lp, true);
        }
        int left = getPaddingLeft() + lp.leftMargin + lp.decor.left;
        top += lp.decor.top + lp.topMargin;
        view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
    }

    private void recycle(ViewHolder holder) {
        if (holder.detached) {
            removeDetachedView(holder.itemView, false);
            holder.detached = false;
        }
        pool.add(holder);
    }

    private static ViewHolder holderOf(View view) {
        return ((LayoutParams) view.getLayoutParams()).holder;
    }

    /**
     * Moves the items up by dy pixels (down when negative) as far as the ends allow, tells the
     * scroll listeners and returns how far they moved.
     */
    private int scrollList(int dy) {
        if (dy == 0 || getChildCount() == 0) {
            return 0;
        }
        adjust = 0;
        anchorTop -= dy;
        fill();
        int moved = dy - adjust;
        if (moved != 0) {
            for (OnScrollListener listener : new ArrayList<OnScrollListener>(scrollListeners)) {
                // dx is always 0 here, and there is no onScrollStateChanged; the library's
                // OnScrollListener also hears the idle, dragging and settling states.
                listener.onScrolled(this, 0, moved);
            }
        }
        return moved;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        track(e);
        int y = (int) e.getY();
        // Only the first pointer's y is read, so the list does not follow a second finger, unlike
        // the library, which switches to a new active pointer.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = y;
            dragging = !scroller.isFinished();
            scroller.abortAnimation();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && Math.abs(y - lastY) > touchSlop) {
            dragging = true;
            lastY = y;
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        if (dragging && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        int y = (int) e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(y - lastY) > touchSlop) {
                    dragging = true;
                    lastY = y;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    scrollList(lastY - y);
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocity.computeCurrentVelocity(1000, maxFling);
                    int speed = (int) -velocity.getYVelocity();
                    if (Math.abs(speed) > minFling) {
                        flingY = 0;
                        scroller.fling(0, 0, 0, speed, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                        postInvalidateOnAnimation();
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocity.clear();
                break;
        }
        return true;
    }

    private void track(MotionEvent e) {
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(e);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int dy = scroller.getCurrY() - flingY;
            flingY = scroller.getCurrY();
            // A fling stops as soon as an end cuts it short, with no edge glow, where the library
            // shows its overscroll edge effect.
            if (scrollList(dy) != dy) {
                scroller.abortAnimation();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(c, this, state);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static abstract class Adapter<VH extends ViewHolder> {
        RecyclerView view;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (view != null) {
                view.dataChanged(-1);
            }
        }

        public final void notifyItemRemoved(int position) {
            if (view != null) {
                view.dataChanged(position);
            }
        }
    }

    public static abstract class ViewHolder {
        public final View itemView;
        int position = -1;
        int type;
        boolean detached;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder holder;
        final Rect decor = new Rect();
        int widthSpec = -1;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public int getViewLayoutPosition() {
            return holder.position;
        }
    }

    /**
     * Draws under the items and gives each item its offsets.
     */
    public static abstract class ItemDecoration {

        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /**
     * What the list hands to its item decorations; nothing reads anything from it.
     */
    public static class State {
    }

    public static abstract class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public static abstract class LayoutManager {
    }
}
