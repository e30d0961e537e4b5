// Stand-in for the B4A runtime's CSBuilder (a styled CharSequence builder); written from this app's callers.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TypefaceSpan;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.ArrayList;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
    private final ArrayList<Object[]> open = new ArrayList<>(); // {span, start}

    public CSBuilder Initialize() {
        setObject(new SpannableStringBuilder());
        open.clear();
        return this;
    }

    /** Opens a typeface span over what is appended until Pop/PopAll. */
    public CSBuilder Typeface(Typeface typeface) {
        open.add(new Object[]{new TypefaceSpan(typeface), getObject().length()});
        return this;
    }

    public CSBuilder Append(CharSequence text) {
        getObject().append(text);
        return this;
    }

    public CSBuilder PopAll() {
        for (int i = open.size() - 1; i >= 0; i--)
            getObject().setSpan(open.get(i)[0], (Integer) open.get(i)[1], getObject().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        open.clear();
        return this;
    }
}
