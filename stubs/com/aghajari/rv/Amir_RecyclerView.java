// Stand-in for the B4A RecyclerView wrapper: builds a (grid) RecyclerView; written from this app's
// callers.
package com.aghajari.rv;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Amir_RecyclerView extends AbsObjectWrapper<View> {
    /** Layout types reported by getLayoutType: 1 linear list, 2 grid. */
    private static final int LINEAR = 1, GRID = 2;
    private int layoutType = LINEAR;

    public Builder Initializer(BA ba, String eventName) { return new Builder(ba); }

    public int getLayoutType() { return layoutType; }

    public void setColor(int c) { getObject().setBackgroundColor(c); }

    public void RemoveView() {
        View v = getObjectOrNull();
        if (v != null && v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }

    public void setAdapter(RecyclerView.Adapter<?> a) { ((RecyclerView) getObject()).setAdapter(a); }

    /** The B4A adapter whose object is set on this view, or null. */
    public Amir_RVAdapter getAdapter2() {
        RecyclerView.Adapter<?> a = ((RecyclerView) getObject()).getAdapter();
        return a instanceof Amir_RVAdapter.Impl ? ((Amir_RVAdapter.Impl) a).owner : null;
    }

    public class Builder {
        private final BA ba;
        private int span = 1;

        Builder(BA ba) { this.ba = ba; }

        public Builder GridView(int spanCount) {
            span = spanCount;
            layoutType = GRID;
            return this;
        }

        public Amir_RecyclerView Build() {
            setObject(new RecyclerView(ba.context, span));
            return Amir_RecyclerView.this;
        }
    }
}
