// Stand-in for the B4A RecyclerView adapter wrapper: raises <event>_GetItemCount,
// <event>_OnCreateViewHolder and <event>_OnBindViewHolder with panel holders. Written from this app's
// callers.
package com.aghajari.rv;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

public class Amir_RVAdapter extends AbsObjectWrapper<RecyclerView.Adapter<?>> {
    private BA ba;
    private String event;

    public void Initialize(BA ba, String eventName, int viewType) {
        this.ba = ba;
        event = eventName.toLowerCase();
        setObject(new Impl(this));
    }

    public void NotifyDataSetChanged() { getObject().notifyDataSetChanged(); }

    static class Holder extends RecyclerView.ViewHolder {
        final PanelWrapper panel;

        Holder(BALayout item) {
            super(item);
            panel = AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), item);
        }
    }

    static class Impl extends RecyclerView.Adapter<Holder> {
        final Amir_RVAdapter owner;

        Impl(Amir_RVAdapter owner) { this.owner = owner; }

        @Override
        public int getItemCount() {
            Object n = owner.ba.raiseEvent(owner, owner.event + "_getitemcount");
            return n instanceof Number ? ((Number) n).intValue() : 0;
        }

        /** The holder panel already has the cell's width when the event runs. */
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            int w = ((RecyclerView) parent).getCellWidth();
            BALayout item = new BALayout(parent.getContext());
            item.setLayoutParams(new BALayout.LayoutParams(0, 0, w, 0));
            item.layout(0, 0, w, 0);
            Holder h = new Holder(item);
            owner.ba.raiseEvent(owner, owner.event + "_oncreateviewholder", h.panel, viewType);
            return h;
        }

        /** After binding, the holder grows to hold all its children. */
        @Override
        public void onBindViewHolder(Holder h, int position) {
            owner.ba.raiseEvent(owner, owner.event + "_onbindviewholder", h.panel, position);
            ViewGroup item = (ViewGroup) h.itemView;
            ViewGroup.LayoutParams lp = item.getLayoutParams();
            int bottom = lp.height;
            for (int i = 0; i < item.getChildCount(); i++) {
                View c = item.getChildAt(i);
                if (c.getLayoutParams() instanceof BALayout.LayoutParams) {
                    BALayout.LayoutParams cl = (BALayout.LayoutParams) c.getLayoutParams();
                    bottom = Math.max(bottom, cl.top + cl.height);
                }
            }
            if (bottom != lp.height) {
                lp.height = bottom;
                item.setLayoutParams(lp);
            }
        }
    }
}
