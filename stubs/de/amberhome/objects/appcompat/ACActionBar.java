// Stand-in for the AppCompat library's ACActionBar (the activity's action bar); written from this app's callers.
package de.amberhome.objects.appcompat;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ACActionBar extends AbsObjectWrapper<ActionBar> {
    public void Initialize(BA ba) {
        setObject(ba.activity.getActionBar());
    }

    public void setShowUpIndicator(boolean show) {
        getObject().setDisplayHomeAsUpEnabled(show);
    }

    public void setUpIndicatorDrawable(Drawable d) {
        getObject().setHomeAsUpIndicator(d);
    }

    public void setTitle(CharSequence title) {
        getObject().setTitle(title);
    }
}
