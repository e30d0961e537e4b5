// Stand-in for the B4A XmlLayoutBuilder library (looks up the app's resources by name); written from this app's callers.
package anywheresoftware.b4a.object;

import android.content.Context;

import anywheresoftware.b4a.BA;

public class XmlLayoutBuilder {
    public Object GetDrawable(String name) {
        Context c = BA.applicationContext;
        return c.getDrawable(GetResourceId("drawable", name));
    }

    public int GetResourceId(String type, String name) {
        Context c = BA.applicationContext;
        return c.getResources().getIdentifier(name, type, c.getPackageName());
    }
}
