// Stand-in for the B4A runtime's ViewWrapper (base of the view wrappers: position, size, colour, events); written from this app's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;
    protected String eventName = "";

    /** Creates the view; a non-empty event name wires <eventName>_click (so the view takes taps) and, if the sub exists, _longclick. */
    public void Initialize(BA ba, String eventName) {
        setObject(createView(ba.context));
        innerInitialize(ba, eventName);
    }

    @SuppressWarnings("unchecked")
    protected T createView(Context context) {
        return (T) new View(context);
    }

    protected void innerInitialize(BA ba, String eventName) {
        this.ba = ba;
        String ev = this.eventName = eventName == null ? "" : eventName.toLowerCase(BA.cul);
        if (ev.isEmpty()) return;
        T v = getObject();
        if (!(v instanceof AdapterView)) v.setOnClickListener(x -> ba.raiseEventFromUI(x, ev + "_click"));
        if (ba.subExists(ev + "_longclick")) v.setOnLongClickListener(x -> {
            ba.raiseEventFromUI(x, ev + "_longclick");
            return true;
        });
    }

    // Position and size come from the layout params (set right away), not from the last layout pass.
    private ViewGroup.LayoutParams lp() {
        T v = getObject();
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p == null) v.setLayoutParams(p = new BALayout.LayoutParams(v.getLeft(), v.getTop(), v.getWidth(), v.getHeight()));
        return p;
    }

    public int getLeft() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).left : getObject().getLeft();
    }

    public int getTop() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).top : getObject().getTop();
    }

    public int getWidth() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p != null && p.width >= 0 ? p.width : getObject().getWidth();
    }

    public int getHeight() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p != null && p.height >= 0 ? p.height : getObject().getHeight();
    }

    public void setLeft(int left) {
        SetLayout(left, getTop(), getWidth(), getHeight());
    }

    public void setTop(int top) {
        SetLayout(getLeft(), top, getWidth(), getHeight());
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams p = lp();
        p.width = width;
        getObject().setLayoutParams(p);
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams p = lp();
        p.height = height;
        getObject().setLayoutParams(p);
    }

    public void SetLayout(int left, int top, int width, int height) {
        ViewGroup.LayoutParams p = lp();
        if (p instanceof BALayout.LayoutParams) {
            ((BALayout.LayoutParams) p).left = left;
            ((BALayout.LayoutParams) p).top = top;
        } else if (p instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) p).leftMargin = left;
            ((ViewGroup.MarginLayoutParams) p).topMargin = top;
        }
        p.width = width;
        p.height = height;
        getObject().setLayoutParams(p);
    }

    /** Sets the end state right away (no animation). */
    public void SetLayoutAnimated(int durationMs, int left, int top, int width, int height) {
        // durationMs is ignored here, unlike B4A, where the view moves and resizes to these values
        // over that many milliseconds.
        SetLayout(left, top, width, height);
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void setBackground(Drawable d) {
        getObject().setBackground(d);
    }

    public void setElevation(float elevation) {
        getObject().setElevation(elevation);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public void RemoveView() {
        ViewGroup p = (ViewGroup) getObject().getParent();
        if (p != null) p.removeView(getObject());
    }

    /** Shared text members of Label, Button and EditText. */
    public static class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
        public void setText(CharSequence text) {
            getObject().setText(text);
        }

        public String getText() {
            return getObject().getText().toString();
        }

        public void setTextColor(int color) {
            getObject().setTextColor(color);
        }

        /** In sp, as TextView.setTextSize. */
        public void setTextSize(float size) {
            getObject().setTextSize(size);
        }

        public void setTypeface(Typeface typeface) {
            getObject().setTypeface(typeface);
        }

        public void setGravity(int gravity) {
            getObject().setGravity(gravity);
        }

        /** "END", "START", "MIDDLE", "MARQUEE" or "NONE". */
        public void setEllipsize(String mode) {
            getObject().setEllipsize("NONE".equals(mode) ? null : TextUtils.TruncateAt.valueOf(mode));
        }
    }
}
