// Stand-in for the B4A runtime's ImageViewWrapper (an ImageView); written from this app's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override
    protected ImageView createView(Context context) {
        ImageView v = new ImageView(context);
        v.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return v;
    }

    /** Gravity.FILL stretches the image, CENTER shows it unscaled, anything else fits it inside. */
    public void setGravity(int gravity) {
        getObject().setScaleType(gravity == Gravity.FILL ? ImageView.ScaleType.FIT_XY
                : gravity == Gravity.CENTER ? ImageView.ScaleType.CENTER : ImageView.ScaleType.FIT_CENTER);
    }
}
