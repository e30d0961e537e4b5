// Stand-in for the B4A runtime's Intent wrapper; written from this app's callers.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.io.Serializable;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public static final String ACTION_VIEW = Intent.ACTION_VIEW;

    /** An empty uri means no data. */
    public void Initialize(String action, String uri) {
        Intent i = new Intent(action);
        if (uri != null && uri.length() > 0) i.setData(Uri.parse(uri));
        setObject(i);
    }

    public void PutExtra(String name, Object value) {
        if (value instanceof CharSequence) getObject().putExtra(name, value.toString());
        else if (value instanceof Integer) getObject().putExtra(name, (int) (Integer) value);
        else if (value instanceof Boolean) getObject().putExtra(name, (boolean) (Boolean) value);
        else getObject().putExtra(name, (Serializable) value);
    }

    public void SetType(String type) {
        Intent i = getObject();
        if (i.getData() != null) i.setDataAndType(i.getData(), type);
        else i.setType(type);
    }

    public void WrapAsIntentChooser(String title) {
        setObject(Intent.createChooser(getObject(), title));
    }
}
