// Stand-in for the AppCompat library's ACToolbarLight view (a Toolbar used as the action bar); written from this app's callers.
package de.amberhome.objects.appcompat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.Toolbar;

import anywheresoftware.b4a.objects.ViewWrapper;

public class ACToolbarLightWrapper extends ViewWrapper<Toolbar> {
    /** The toolbar becomes the activity's action bar, so the activity's menu items show in it. */
    @Override
    protected Toolbar createView(Context context) {
        Toolbar t = new Toolbar(context);
        if (context instanceof Activity) ((Activity) context).setActionBar(t);
        return t;
    }

    /** The navigation (up) button raises <name>_navigationitemclick. */
    public void InitMenuListener() {
        getObject().setNavigationOnClickListener(v -> ba.raiseEventFromUI(getObject(), eventName + "_navigationitemclick"));
    }

    /** Background colour; the title turns white on dark colours and black on light ones. */
    @Override
    public void setColor(int color) {
        super.setColor(color);
        int lum = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        getObject().setTitleTextColor(lum < 128 && Color.alpha(color) > 127 ? Color.WHITE : Color.BLACK);
    }
}
