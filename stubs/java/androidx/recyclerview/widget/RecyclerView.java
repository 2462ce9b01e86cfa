/*
 * Keeps one view holder per adapter item, each a child for as long as the item exists, so nothing
 * is recycled or created lazily, unlike the library, which creates and binds only views near the
 * visible area. Measuring and placing for column, row and grid are all done here, the layout
 * managers only carrying orientation, reverse and span fields, and scrolling is a clamped drag
 * with no fling.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX's RecyclerView: a plain scrolling list. It keeps one view holder per item
 * of its adapter, all as children, lays them out in a column, a row or a grid as its layout
 * manager says, with each item decoration's offsets around its item, and binds again on the
 * adapter's notify calls. Dragging scrolls it.
 */
public class RecyclerView extends ViewGroup {

    private Adapter<?> adapter;
    private LayoutManager layout;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private final State state = new State();
    private final int touchSlop;
    /** Scrollable length along the orientation, padding included. */
    private int contentLength;
    private int pendingScroll = -1;
    private float lastTouch;
    private boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        requestLayout();
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.views.remove(this);
        }
        removeAllViews();
        holders.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.views.add(this);
            rebuild();
        }
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    /** The adapter position of the given child, or -1. */
    public int getChildAdapterPosition(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        return params instanceof LayoutParams && ((LayoutParams) params).holder != null
                ? ((LayoutParams) params).holder.position : -1;
    }

    /** Scrolls so that the item at the position comes first in view (as far as the list goes). */
    public void scrollToPosition(int position) {
        pendingScroll = position;
        requestLayout();
    }

    /**
     * Binds every item again, keeping the holder at a position when its view type is unchanged.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void rebuild() {
        Adapter a = adapter;
        int count = a.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = a.getItemViewType(i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.viewType != type) {
                holder = a.onCreateViewHolder(this, type);
                holder.viewType = type;
                ViewGroup.LayoutParams given = holder.itemView.getLayoutParams();
                LayoutParams params = given == null ? generateDefaultLayoutParams() : generateLayoutParams(given);
                params.holder = holder;
                if (i < holders.size()) {
                    removeViewAt(i);
                    holders.set(i, holder);
                } else {
                    holders.add(holder);
                }
                addView(holder.itemView, i, params);
            }
            holder.position = i;
            a.onBindViewHolder(holder, i);
        }
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
            removeViewAt(holders.size());
        }
        requestLayout();
        invalidate();
    }

    private boolean vertical() {
        return layout == null || layout.orientation != LinearLayoutManager.HORIZONTAL;
    }

    private int spans() {
        return layout == null ? 1 : layout.spans;
    }

    /** The child at the given place in layout order. */
    private View childAt(int index) {
        // Reversing only flips the order of the children; the first placed child still starts at
        // the top or left padding, whereas the library's reverseLayout anchors items to the end
        // edge when they do not fill the list.
        return getChildAt(layout != null && layout.reverse ? getChildCount() - 1 - index : index);
    }

    /** Measure spec for one side of a child: avail < 0 means no limit. */
    private static int spec(int avail, int size, boolean cross) {
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        if (avail < 0) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        if (size == LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(Math.max(avail, 0), MeasureSpec.EXACTLY);
        }
        return cross ? MeasureSpec.makeMeasureSpec(Math.max(avail, 0), MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    /** The child's size along the orientation, margins and decoration included. */
    private int mainSize(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return vertical() ? child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + lp.decor.top + lp.decor.bottom
                : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + lp.decor.left + lp.decor.right;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = vertical();
        int spans = spans();
        int padH = getPaddingLeft() + getPaddingRight(), padV = getPaddingTop() + getPaddingBottom();
        int crossMode = MeasureSpec.getMode(vertical ? widthSpec : heightSpec);
        int mainMode = MeasureSpec.getMode(vertical ? heightSpec : widthSpec);
        int crossAvail = MeasureSpec.getSize(vertical ? widthSpec : heightSpec) - (vertical ? padH : padV);
        int mainAvail = MeasureSpec.getSize(vertical ? heightSpec : widthSpec) - (vertical ? padV : padH);
        int cell = crossMode == MeasureSpec.UNSPECIFIED ? -1 : crossAvail / spans;
        int main = 0, line = 0, crossMax = 0, n = getChildCount();
        for (int i = 0; i < n; i++) {
            View child = childAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.decor.set(0, 0, 0, 0);
            for (ItemDecoration decoration : decorations) {
                Rect offsets = new Rect();
                decoration.getItemOffsets(offsets, child, this, state);
                lp.decor.left += offsets.left;
                lp.decor.top += offsets.top;
                lp.decor.right += offsets.right;
                lp.decor.bottom += offsets.bottom;
            }
            int h = lp.leftMargin + lp.rightMargin + lp.decor.left + lp.decor.right;
            int v = lp.topMargin + lp.bottomMargin + lp.decor.top + lp.decor.bottom;
            int crossSpec = spec(cell < 0 ? -1 : cell - (vertical ? h : v), vertical ? lp.width : lp.height, true);
            int mainSpec = spec(mainMode == MeasureSpec.UNSPECIFIED ? -1 : mainAvail - (vertical ? v : h),
                    vertical ? lp.height : lp.width, false);
            child.measure(vertical ? crossSpec : mainSpec, vertical ? mainSpec : crossSpec);
            crossMax = Math.max(crossMax, vertical ? child.getMeasuredWidth() + h : child.getMeasuredHeight() + v);
            line = Math.max(line, mainSize(child));
            if (i % spans == spans - 1 || i == n - 1) {
                main += line;
                line = 0;
            }
        }
        int cross = cell < 0 ? crossMax * spans : crossAvail;
        setMeasuredDimension(resolveSize(vertical ? cross + padH : main + padH, widthSpec),
                resolveSize(vertical ? main + padV : cross + padV, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = vertical();
        int spans = spans(), n = getChildCount();
        int cell = (vertical ? r - l - getPaddingLeft() - getPaddingRight() : b - t - getPaddingTop() - getPaddingBottom()) / spans;
        int offset = vertical ? getPaddingTop() : getPaddingLeft();
        int target = -1;
        for (int start = 0; start < n; start += spans) {
            int end = Math.min(n, start + spans), line = 0;
            for (int k = start; k < end; k++) {
                line = Math.max(line, mainSize(childAt(k)));
            }
            if (pendingScroll >= start && pendingScroll < end) {
                target = offset - (vertical ? getPaddingTop() : getPaddingLeft());
            }
            for (int k = start; k < end; k++) {
                View child = childAt(k);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int cross = (vertical ? getPaddingLeft() : getPaddingTop()) + (k - start) * cell;
                int left = (vertical ? cross : offset) + lp.leftMargin + lp.decor.left;
                int top = (vertical ? offset : cross) + lp.topMargin + lp.decor.top;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            offset += line;
        }
        contentLength = offset + (vertical ? getPaddingBottom() : getPaddingRight());
        pendingScroll = -1;
        scrollToClamped(target >= 0 ? target : (vertical ? getScrollY() : getScrollX()));
    }

    private void scrollToClamped(int position) {
        int max = Math.max(0, contentLength - (vertical() ? getHeight() : getWidth()));
        int clamped = Math.max(0, Math.min(position, max));
        if (vertical()) {
            scrollTo(0, clamped);
        } else {
            scrollTo(clamped, 0);
        }
    }

    private float touchPosition(MotionEvent event) {
        return vertical() ? event.getY() : event.getX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouch = touchPosition(event);
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(touchPosition(event) - lastTouch) > touchSlop) {
            dragging = true;
            lastTouch = touchPosition(event);
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float position = touchPosition(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollToClamped((vertical() ? getScrollY() : getScrollX()) + (int) (lastTouch - position));
        } else if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            dragging = false;
        }
        lastTouch = position;
        return true;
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
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        if (params instanceof LayoutParams) {
            return (LayoutParams) params;
        }
        return params instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) params) : new LayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    /** An item's layout parameters: its margins, its holder and its decoration offsets. */
    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder holder;
        final Rect decor = new Rect();

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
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
    }

    /** How items are placed: set by LinearLayoutManager and GridLayoutManager. */
    public abstract static class LayoutManager {
        int orientation = LinearLayoutManager.VERTICAL;
        boolean reverse;
        int spans = 1;
    }

    /** Makes and binds the view holders of a list. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** Data set changed: every list showing this adapter binds again. */
        public final void notifyDataSetChanged() {
            // Rebinds at once inside the notify call, where the library defers adapter changes to
            // its next layout pass.
            for (RecyclerView view : new ArrayList<>(views)) {
                view.rebuild();
            }
        }

        /** Item removed at the position: the lists bind again. */
        public final void notifyItemRemoved(int position) {
            // Rebinds every item with no removal animation, unlike the library, which updates only
            // the removed position.
            notifyDataSetChanged();
        }
    }

    /** One item's view. */
    public static class ViewHolder {
        public final View itemView;
        int position = -1;
        int viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The item's position in the adapter, or -1 before it is bound. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    /** Gives each item offsets around it. */
    public abstract static class ItemDecoration {
        /**
         * Only offsets exist here; there are no onDraw or onDrawOver hooks as in the library, so a
         * decoration never paints anything.
         */
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /** The list's state, handed to item decorations. */
    public static class State {
    }
}
