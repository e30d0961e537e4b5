// Stand-in for the B4A runtime's CanvasWrapper; only its nested BitmapWrapper is used here. Written from this app's callers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }
}
