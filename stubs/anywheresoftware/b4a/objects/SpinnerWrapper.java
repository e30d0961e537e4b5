// Stand-in for the B4A runtime's SpinnerWrapper (a drop-down list of strings); written from this app's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    @Override
    protected Spinner createView(Context context) {
        Spinner s = new Spinner(context);
        ArrayAdapter<String> a = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, new ArrayList<>());
        a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s.setAdapter(a);
        return s;
    }

    @SuppressWarnings("unchecked")
    private ArrayAdapter<String> items() {
        return (ArrayAdapter<String>) getObject().getAdapter();
    }

    public void Clear() {
        items().clear();
    }

    public void AddAll(anywheresoftware.b4a.objects.collections.List list) {
        for (int i = 0; i < list.getSize(); i++) items().add(String.valueOf(list.Get(i)));
    }

    public void setSelectedIndex(int index) {
        getObject().setSelection(index);
    }

    public int getSelectedIndex() {
        return getObject().getSelectedItemPosition();
    }

    /** The selected text, or "" when nothing is selected. */
    public String getSelectedItem() {
        int i = getSelectedIndex();
        return i < 0 || i >= items().getCount() ? "" : items().getItem(i);
    }
}
