// Stand-in for the support library's RecyclerView: hands the rows to framework views (no recycling).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * Shows every row of the adapter at once: a vertical ScrollView of rows of spanCount cells for a
 * grid, one column for a vertical linear manager, one row in a HorizontalScrollView for a
 * horizontal one.
 */
public class RecyclerView extends FrameLayout {

    private LayoutManager layoutManager;
    private Adapter<ViewHolder> adapter;
    // One holder per position, kept so changed rows are bound again in place.
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private FrameLayout scroller;
    private LinearLayout lines;
    private boolean horizontal;
    // Position scrollToPosition asked for, scrolled to after the next layout.
    private int pendingPosition = -1;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Every row is always present, so the size hint changes nothing.
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        build();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = (Adapter<ViewHolder>) adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        build();
    }

    /** Scrolls so that the position is in view (after the next layout). */
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    void rebind(int position) {
        if (position >= 0 && position < holders.size()) {
            adapter.onBindViewHolder(holders.get(position), position);
        }
    }

    void rebindAll() {
        if (adapter.getItemCount() != holders.size()) {
            build();
            return;
        }
        for (int position = 0; position < holders.size(); position++) {
            adapter.onBindViewHolder(holders.get(position), position);
        }
    }

    private void build() {
        removeAllViews();
        holders.clear();
        if (adapter == null || layoutManager == null) {
            return;
        }
        Context context = getContext();
        horizontal = layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).orientation == LinearLayoutManager.HORIZONTAL;
        int span = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).spanCount : 1;

        lines = new LinearLayout(context);
        if (horizontal) {
            scroller = new HorizontalScrollView(context);
            lines.setOrientation(LinearLayout.HORIZONTAL);
            scroller.addView(lines, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        } else {
            scroller = new ScrollView(context);
            lines.setOrientation(LinearLayout.VERTICAL);
            scroller.addView(lines, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout row = null;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            holders.add(holder);
            if (span > 1) {
                // A grid row of span equal cells; the last row keeps the same cell width.
                if (position % span == 0) {
                    row = new LinearLayout(context);
                    row.setWeightSum(span);
                    lines.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                row.addView(holder.itemView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            } else {
                lines.addView(holder.itemView);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pendingPosition >= 0 && pendingPosition < holders.size()) {
            View target = holders.get(pendingPosition).itemView;
            // A grid cell sits in a row; the row is what moves in the scroller.
            View line = target.getParent() == lines ? target : (View) target.getParent();
            if (horizontal) {
                int x = scroller.getScrollX();
                if (line.getLeft() < x) {
                    scroller.scrollTo(line.getLeft(), 0);
                } else if (line.getRight() > x + scroller.getWidth()) {
                    scroller.scrollTo(line.getRight() - scroller.getWidth(), 0);
                }
            } else {
                int y = scroller.getScrollY();
                if (line.getTop() < y) {
                    scroller.scrollTo(0, line.getTop());
                } else if (line.getBottom() > y + scroller.getHeight()) {
                    scroller.scrollTo(0, line.getBottom() - scroller.getHeight());
                }
            }
            pendingPosition = -1;
        }
    }

    /** Makes and binds rows for the RecyclerView. */
    public abstract static class Adapter<VH extends ViewHolder> {

        // The RecyclerView showing this adapter, if any.
        RecyclerView recyclerView;

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void notifyItemChanged(int position) {
            if (recyclerView != null) {
                recyclerView.rebind(position);
            }
        }

        public void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.rebindAll();
            }
        }
    }

    /** A row view and its adapter position. */
    public static class ViewHolder {

        public final View itemView;
        // Set by RecyclerView when it makes the holder.
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {

        /** Scrolls the list to the position. */
        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            recyclerView.scrollToPosition(position);
        }
    }

    public static class State {
    }
}
