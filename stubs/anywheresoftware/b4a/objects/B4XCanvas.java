// Stand-in for the B4A XUI library's B4XCanvas (drawing onto a view through a bitmap); written from this app's callers.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.BA;

public class B4XCanvas {
    private View target;
    private Bitmap bitmap;
    private Canvas canvas;
    private B4XRect rect;

    /** Draws into a bitmap the size of the view, shown as the view's background. */
    public void Initialize(B4XViewWrapper view) {
        target = (View) view.getObject();
        int w = Math.max(1, view.getWidth()), h = Math.max(1, view.getHeight());
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        rect = new B4XRect(0, 0, w, h);
        target.setBackground(new BitmapDrawable(target.getResources(), bitmap));
    }

    private Paint paint(B4XViewWrapper.B4XFont font) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(font.typeface);
        p.setTextSize(font.size * target.getResources().getDisplayMetrics().density);
        return p;
    }

    /** The text's bounds relative to its baseline origin. */
    public B4XRect MeasureText(String text, B4XViewWrapper.B4XFont font) {
        Rect r = new Rect();
        paint(font).getTextBounds(text, 0, text.length(), r);
        return new B4XRect(r.left, r.top, r.right, r.bottom);
    }

    public B4XRect getTargetRect() {
        return rect;
    }

    public void DrawText(BA ba, String text, float x, float y, B4XViewWrapper.B4XFont font, int color, Paint.Align align) {
        Paint p = paint(font);
        p.setColor(color);
        p.setTextAlign(align);
        canvas.drawText(text, x, y, p);
        // Each draw here redraws the view at once, unlike the library's B4XCanvas, which shows its
        // drawings only after Invalidate is called; this stub has no Invalidate.
        target.invalidate();
    }

    /** A copy of what was drawn. */
    public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
        B4XViewWrapper.B4XBitmapWrapper b = new B4XViewWrapper.B4XBitmapWrapper();
        b.setObject(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        return b;
    }

    public void Release() {
        canvas = null;
    }

    public static class B4XRect {
        private final float left, top, right, bottom;

        public B4XRect(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public float getTop() { return top; }
        public float getHeight() { return bottom - top; }
        public float getCenterX() { return (left + right) / 2; }
        public float getCenterY() { return (top + bottom) / 2; }
    }
}
