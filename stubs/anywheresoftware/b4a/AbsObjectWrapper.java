// Stand-in for the B4A runtime's AbsObjectWrapper (base of all object wrappers); written from this app's callers.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
    private T object;

    public T getObject() {
        if (object == null) throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
        return object;
    }

    public T getObjectOrNull() {
        return object;
    }

    public void setObject(T o) {
        object = o;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    @SuppressWarnings("unchecked")
    public static <W extends AbsObjectWrapper<?>> W ConvertToWrapper(W w, Object o) {
        ((AbsObjectWrapper<Object>) w).setObject(o);
        return w;
    }
}
