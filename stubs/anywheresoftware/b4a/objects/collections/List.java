// Stand-in for the B4A runtime's List wrapper (over java.util.List); written from this app's callers.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
    public void Initialize() {
        setObject(new ArrayList<>());
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    @Override
    public Object Get(int index) {
        return getObject().get(index);
    }

    @Override
    public int getSize() {
        return getObject().size();
    }

    public void Clear() {
        getObject().clear();
    }
}
