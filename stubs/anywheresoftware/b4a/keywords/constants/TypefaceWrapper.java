// Stand-in for the B4A runtime's Typeface keyword (fonts, asset fonts); written from this app's callers.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.BA;

public class TypefaceWrapper {
    public static final Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD;
    private static Typeface materialIcons;

    public static Typeface LoadFromAssets(String fileName) {
        return Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
    }

    /** The Material Icons font shipped in the app's assets. */
    public static Typeface getMATERIALICONS() {
        if (materialIcons == null) materialIcons = LoadFromAssets("MaterialIcons-Regular.ttf");
        return materialIcons;
    }
}
