// Stand-in for the B4A Ripple effect library's RippleViewWrapper; written from this app's callers.
package anywheresoftware.b4a.object;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import anywheresoftware.b4a.BA;

public class RippleViewWrapper {
    /** Puts a ripple of the colour over the view as its foreground; the view's own click stays. */
    public void Initialize(BA ba, Object view, int color, int durationMs, boolean centered) {
        ((View) view).setForeground(new RippleDrawable(ColorStateList.valueOf(color), null, new ColorDrawable(Color.WHITE)));
    }
}
