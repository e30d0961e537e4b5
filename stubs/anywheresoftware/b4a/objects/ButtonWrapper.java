// Stand-in for the B4A runtime's ButtonWrapper (a Button); written from this app's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Button;

public class ButtonWrapper extends ViewWrapper.TextViewWrapper<Button> {
    @Override
    protected Button createView(Context context) {
        Button b = new Button(context);
        b.setMinHeight(0);
        b.setMinimumHeight(0);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        b.setPadding(pad, 0, pad, 0);
        return b;
    }
}
