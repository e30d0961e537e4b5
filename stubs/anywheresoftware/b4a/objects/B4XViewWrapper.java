// Stand-in for the B4A XUI library's B4XView (a cross-platform view handle) and XUI; written from this app's callers.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private View v() {
        return (View) getObject();
    }

    private ViewWrapper<View> w() {
        ViewWrapper<View> w = new ViewWrapper<>();
        w.setObject(v());
        return w;
    }

    private static B4XViewWrapper of(Object o) {
        B4XViewWrapper b = new B4XViewWrapper();
        b.setObject(o);
        return b;
    }

    public int getLeft() { return w().getLeft(); }
    public int getTop() { return w().getTop(); }
    public int getWidth() { return w().getWidth(); }
    public int getHeight() { return w().getHeight(); }
    public void setLeft(int x) { w().setLeft(x); }
    public void setTop(int y) { w().setTop(y); }

    /** Sets the end state right away (no animation). */
    public void SetLayoutAnimated(int durationMs, int left, int top, int width, int height) {
        // In the XUI library this call moves and resizes the view gradually over durationMs. Here
        // durationMs is ignored and the view takes its final layout at once.
        w().SetLayout(left, top, width, height);
    }

    public void setVisible(boolean b) { w().setVisible(b); }
    public void setColor(int color) { v().setBackgroundColor(color); }
    public Object getTag() { return v().getTag(); }
    public void BringToFront() { v().bringToFront(); }
    public void RemoveViewFromParent() { w().RemoveView(); }

    public void SetColorAndBorder(int color, int borderWidth, int borderColor, int radius) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(color);
        g.setStroke(borderWidth, borderColor);
        g.setCornerRadius(radius);
        v().setBackground(g);
    }

    public void setText(CharSequence text) { ((TextView) v()).setText(text); }

    public void SetBitmap(Bitmap bmp) {
        if (v() instanceof ImageView) ((ImageView) v()).setImageBitmap(bmp);
        else v().setBackground(new android.graphics.drawable.BitmapDrawable(v().getResources(), bmp));
    }

    public B4XViewWrapper getParent() { return of(v().getParent()); }

    public void LoadLayout(String layout, BA ba) throws Exception {
        LayoutBuilder.loadLayout(layout, ba, (ViewGroup) v());
    }

    public void AddView(View view, int left, int top, int width, int height) {
        ((ViewGroup) v()).addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public void RemoveAllViews() { ((ViewGroup) v()).removeAllViews(); }

    /** For a scroll view: the height of its inner panel (its first child). */
    public int getScrollViewContentHeight() {
        ViewWrapper<View> c = new ViewWrapper<>();
        c.setObject(((ViewGroup) v()).getChildAt(0));
        return c.getHeight();
    }

    public void setScrollViewContentHeight(int height) {
        ViewWrapper<View> c = new ViewWrapper<>();
        c.setObject(((ViewGroup) v()).getChildAt(0));
        c.setHeight(height);
    }

    public static class XUI {
        /** A panel (BALayout) whose clicks raise <eventName>_click on ba. */
        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            return of(p.getObject());
        }

        public static B4XFont CreateMaterialIcons(float size) {
            return new B4XFont(TypefaceWrapper.getMATERIALICONS(), size);
        }

        public boolean getIsB4J() {
            return false;
        }
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }

    /** A typeface with a text size (in dip-like units, as TextView text sizes). */
    public static class B4XFont {
        public final Typeface typeface;
        public final float size;

        public B4XFont(Typeface typeface, float size) {
            this.typeface = typeface;
            this.size = size;
        }
    }
}
