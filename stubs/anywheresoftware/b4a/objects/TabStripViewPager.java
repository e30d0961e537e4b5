// Stand-in for the B4A TabStrip view (tab titles over pages loaded from layouts); written from this app's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.ArrayList;

/** A vertical LinearLayout: a strip of tab labels, then a frame showing one page at a time. */
public class TabStripViewPager extends ViewWrapper<LinearLayout> {
    private final ArrayList<TextView> tabs = new ArrayList<>();
    private final ArrayList<View> pages = new ArrayList<>();
    private HorizontalScrollView scroller;
    private LinearLayout strip;
    private FrameLayout frame;
    private int current;

    @Override
    protected LinearLayout createView(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        scroller = new HorizontalScrollView(context);
        scroller.setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        scroller.addView(strip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(scroller, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(context, 48)));
        frame = new FrameLayout(context);
        root.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    private static int dip(Context c, int v) {
        return Math.round(v * c.getResources().getDisplayMetrics().density);
    }

    /** Height of the tab strip in pixels (0 hides it). */
    public void setTabHeight(int height) {
        scroller.getLayoutParams().height = height;
        scroller.setVisibility(height == 0 ? View.GONE : View.VISIBLE);
        scroller.requestLayout();
    }

    /** Adds a page with the given tab title and loads the layout into it with the BA this view was created with. */
    public void LoadLayout(String layout, CharSequence title) throws Exception {
        Context c = getObject().getContext();
        BALayout page = new BALayout(c);
        int stripH = scroller.getVisibility() == View.GONE ? 0 : scroller.getLayoutParams().height;
        frame.addView(page, new FrameLayout.LayoutParams(getWidth(), Math.max(0, getHeight() - stripH)));
        page.setVisibility(pages.isEmpty() ? View.VISIBLE : View.GONE);
        pages.add(page);
        TextView tab = new TextView(c);
        tab.setText(title);
        tab.setTextColor(Color.WHITE);
        tab.setTypeface(Typeface.DEFAULT_BOLD);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(dip(c, 16), 0, dip(c, 16), 0);
        tab.setAlpha(pages.size() == 1 ? 1f : 0.6f);
        int index = tabs.size();
        tab.setOnClickListener(v -> ScrollTo(index, true));
        strip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabs.add(tab);
        LayoutBuilder.loadLayout(layout, ba, page);
    }

    public int getCurrentPage() {
        return current;
    }

    /** Shows the page (clamped to the existing ones); raises <name>_pageselected(index) when it changes. */
    public void ScrollTo(int index, boolean smooth) {
        if (pages.isEmpty()) return;
        index = Math.max(0, Math.min(index, pages.size() - 1));
        if (index == current) return;
        current = index;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
            tabs.get(i).setAlpha(i == index ? 1f : 0.6f);
        }
        if (!eventName.isEmpty()) ba.raiseEventFromUI(getObject(), eventName + "_pageselected", index);
    }
}
