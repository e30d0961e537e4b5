// Stand-in for the B4A runtime's EditTextWrapper (a single-line EditText); written from this app's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.EditText;

public class EditTextWrapper extends ViewWrapper.TextViewWrapper<EditText> {
    @Override
    protected EditText createView(Context context) {
        EditText e = new EditText(context);
        e.setSingleLine(true);
        return e;
    }
}
