// Stand-in for the part of AndroidX RecyclerView this app needs: a scrolling grid whose adapter builds
// and binds every item (no recycling). Written from this app's callers.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * Extends ScrollView and lays items in its own Grid, unlike AndroidX RecyclerView, which is a
 * ViewGroup that takes its layout from a LayoutManager and recycles item views; here every item
 * gets its own holder.
 */
public class RecyclerView extends ScrollView {
    private final Grid grid;
    private Adapter<?> adapter;

    public RecyclerView(Context context, int spanCount) {
        super(context);
        grid = new Grid(context, Math.max(1, spanCount));
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter<?> a) {
        adapter = a;
        a.owner = this;
        rebuild();
    }

    public Adapter<?> getAdapter() { return adapter; }

    /** Width of one grid cell: the view's width (from its layout params before the first layout). */
    public int getCellWidth() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        int w = lp != null && lp.width > 0 ? lp.width : getWidth();
        if (w <= 0) w = getResources().getDisplayMetrics().widthPixels;
        return w / grid.span;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void rebuild() {
        grid.removeAllViews();
        if (adapter == null) return;
        Adapter a = adapter;
        int n = a.getItemCount();
        for (int i = 0; i < n; i++) {
            ViewHolder h = a.onCreateViewHolder(this, 0);
            if (h.itemView.getLayoutParams() == null)
                h.itemView.setLayoutParams(new ViewGroup.LayoutParams(getCellWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
            grid.addView(h.itemView);
            a.onBindViewHolder(h, i);
        }
        grid.requestLayout();
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView owner;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        /** Builds and binds all items again. */
        public void notifyDataSetChanged() {
            if (owner != null) owner.rebuild();
        }
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) { this.itemView = itemView; }
    }

    /** Rows of span cells; a row is as tall as its tallest item (an item's own height if it has one). */
    private static class Grid extends ViewGroup {
        final int span;

        Grid(Context c, int span) {
            super(c);
            this.span = span;
        }

        @Override
        protected void onMeasure(int ws, int hs) {
            int w = MeasureSpec.getSize(ws), cw = w / span, total = 0, row = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                int h = v.getLayoutParams().height;
                v.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY),
                        h >= 0 ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                row = Math.max(row, v.getMeasuredHeight());
                if (i % span == span - 1 || i == getChildCount() - 1) {
                    total += row;
                    row = 0;
                }
            }
            setMeasuredDimension(w, total);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int cw = (r - l) / span, top = 0, row = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                int col = i % span;
                v.layout(col * cw, top, col * cw + cw, top + v.getMeasuredHeight());
                row = Math.max(row, v.getMeasuredHeight());
                if (col == span - 1) {
                    top += row;
                    row = 0;
                }
            }
        }
    }
}
