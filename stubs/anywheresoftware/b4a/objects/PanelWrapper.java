// Stand-in for the B4A runtime's PanelWrapper (a BALayout container); written from this app's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override
    protected ViewGroup createView(Context context) {
        return new BALayout(context);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    /** Builds assets/<layout>.json into this panel (see LayoutBuilder). */
    public void LoadLayout(String layout, BA ba) throws Exception {
        LayoutBuilder.loadLayout(layout, ba, getObject());
    }

    public ViewWrapper<View> GetView(int index) {
        ViewWrapper<View> w = new ViewWrapper<>();
        w.setObject(getObject().getChildAt(index));
        return w;
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }
}
