/*
 * Stand-in for the support library's RecyclerView: a scrolling list whose rows the adapter creates
 * and binds at its next layout, in the layout manager's columns with the item decorations'
 * offsets. Adapter notifyDataSetChanged(), notifyItemRemoved(int) and notifyItemRangeChanged(int,
 * int) have the rows bound again at the next layout; a holder's getAdapterPosition() and
 * getLayoutPosition() give its position while it is bound (-1 after).
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView view;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        /** The data changed. */
        public final void notifyDataSetChanged() {
            if (view != null) {
                view.changed();
            }
        }

        /** The item at the position was removed. */
        public final void notifyItemRemoved(int position) {
            // Rebinds every row at the next layout, where the support library updates only the
            // removed item and the positions after it.
            notifyDataSetChanged();
        }

        /** The items from start on changed. */
        public final void notifyItemRangeChanged(int start, int count) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        public final int getLayoutPosition() {
            return position;
        }

        public final int getItemViewType() {
            return viewType;
        }
    }

    public abstract static class LayoutManager {
        abstract int spanCount();
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public static class State {
    }

    public abstract static class ItemAnimator {
    }

    private final LinearLayout rows;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final State state = new State();
    private List<ViewHolder> holders = new ArrayList<>();
    private Adapter<ViewHolder> adapter;
    private LayoutManager layoutManager;
    private boolean bound;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter<? extends ViewHolder> adapter) {
        this.adapter = (Adapter<ViewHolder>) adapter;
        this.adapter.view = this;
        changed();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        changed();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        changed();
    }

    /**
     * Ignores the animator, unlike the support library's RecyclerView, which runs it on adapter
     * changes.
     */
    public void setItemAnimator(ItemAnimator animator) {
    }

    /** The position of the row whose view this is, or -1. */
    public int getChildAdapterPosition(View view) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == view) {
                return holder.position;
            }
        }
        return -1;
    }

    private void changed() {
        bound = false;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!bound && adapter != null) {
            bindRows();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Binds every item, reusing the holder of the same row and view type. */
    private void bindRows() {
        bound = true;
        // Without a layout manager the rows get one column here, while the support library's
        // RecyclerView lays out nothing.
        int span = layoutManager == null ? 1 : layoutManager.spanCount();
        List<ViewHolder> old = holders;
        holders = new ArrayList<>();
        rows.removeAllViews();
        LinearLayout line = null;
        // Creates and binds every item at once, unlike the support library, which binds only the
        // rows on screen and recycles the rest.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            int type = adapter.getItemViewType(position);
            ViewHolder holder = position < old.size() && old.get(position).viewType == type
                    ? old.get(position) : adapter.onCreateViewHolder(this, type);
            holder.viewType = type;
            holder.position = position;
            holders.add(holder);
            if (holder.itemView.getParent() != null) {
                ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            }
            if (position % span == 0) {
                line = new LinearLayout(getContext());
                rows.addView(line);
            }
            line.addView(holder.itemView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            adapter.onBindViewHolder(holder, position);
        }
        for (ViewHolder holder : old) {
            if (!holders.contains(holder)) {
                holder.position = -1;
            }
        }
        for (ViewHolder holder : holders) {
            Rect margins = new Rect();
            for (ItemDecoration decoration : decorations) {
                Rect offsets = new Rect();
                decoration.getItemOffsets(offsets, holder.itemView, this, state);
                margins.set(margins.left + offsets.left, margins.top + offsets.top,
                        margins.right + offsets.right, margins.bottom + offsets.bottom);
            }
            ((LinearLayout.LayoutParams) holder.itemView.getLayoutParams())
                    .setMargins(margins.left, margins.top, margins.right, margins.bottom);
        }
    }
}
