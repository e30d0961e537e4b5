// Stand-in for the B4A runtime's ActivityWrapper (the activity's root BALayout and menu); written from this app's callers.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
    /** Wraps the activity BA's layout (ba.vg). */
    public ActivityWrapper(BA ba, String eventName) {
        setObject(ba.vg);
        innerInitialize(ba, eventName);
    }

    public void reinitializeForShell(BA ba, String eventName) {
    }

    /** Adds a menu item; its clicks raise <eventName>_click through the activity's menu code. */
    public void AddMenuItem3(CharSequence title, String eventName, Bitmap icon, boolean addToBar) {
        BitmapDrawable d = icon == null ? null : new BitmapDrawable(ba.context.getResources(), icon);
        ((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, d, eventName, addToBar));
    }

    public void Finish() {
        ba.activity.finish();
    }
}
