// Stand-in for the B4A runtime's BALayout (a ViewGroup of absolutely placed children); written from this app's callers.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
    public BALayout(Context context) {
        super(context);
    }

    /** Sizes here are read from the display metrics where needed (Common.DipToCurrent), so the scale isn't kept. */
    public static void setDeviceScale(float scale) {
    }

    /** Position (left, top) and size in pixels inside the parent BALayout. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int left, top;

        public LayoutParams(int left, int top, int width, int height) {
            super(width, height);
            this.left = left;
            this.top = top;
        }
    }

    private static int left(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams ? ((LayoutParams) p).left : 0;
    }

    private static int top(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams ? ((LayoutParams) p).top : 0;
    }

    private static int spec(int size, int avail) {
        if (size >= 0) return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) return MeasureSpec.makeMeasureSpec(Math.max(0, avail), MeasureSpec.EXACTLY);
        return avail > 0 ? MeasureSpec.makeMeasureSpec(avail, MeasureSpec.AT_MOST) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec), h = MeasureSpec.getSize(heightSpec), right = 0, bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            ViewGroup.LayoutParams p = c.getLayoutParams();
            int l = left(p), t = top(p);
            c.measure(spec(p.width, w - l), spec(p.height, h - t));
            right = Math.max(right, l + c.getMeasuredWidth());
            bottom = Math.max(bottom, t + c.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(right, widthSpec), resolveSize(bottom, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            int x = left(c.getLayoutParams()), y = top(c.getLayoutParams());
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(0, 0, p.width, p.height);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
