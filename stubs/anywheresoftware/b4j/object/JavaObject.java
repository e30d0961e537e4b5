// Stand-in for the JavaObject library (reflective calls on any object or class); written from this app's callers.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
    private static final java.util.Map<Class<?>, Class<?>> BOXES = java.util.Map.of(int.class, Integer.class, long.class, Long.class,
            boolean.class, Boolean.class, float.class, Float.class, double.class, Double.class, short.class, Short.class,
            byte.class, Byte.class, char.class, Character.class);

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(classFor(className));
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        args = args == null ? new Object[0] : args;
        for (int pass = 0; pass < 2; pass++)
            for (Constructor<?> c : classFor(className).getConstructors()) {
                Object[] a = fit(c, args, pass == 0);
                if (a != null) {
                    setObject(c.newInstance(a));
                    return this;
                }
            }
        throw new NoSuchMethodException("No matching constructor: " + className);
    }

    /** The activity of ba (for a process BA: its activity in front). */
    public JavaObject InitializeContext(BA ba) {
        setObject(BA.findActivity(ba));
        return this;
    }

    public Object GetField(String name) throws Exception {
        Object o = getObject();
        Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass();
        Field f = c.getField(name);
        return f.get(o instanceof Class ? null : o);
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        args = args == null ? new Object[0] : args;
        Object o = getObject();
        Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass();
        for (int pass = 0; pass < 2; pass++)
            for (Method m : c.getMethods()) {
                Object[] a = m.getName().equals(name) ? fit(m, args, pass == 0) : null;
                if (a != null) {
                    m.setAccessible(true);
                    return m.invoke(o instanceof Class ? null : o, a);
                }
            }
        throw new NoSuchMethodException(c.getName() + "." + name + " with " + args.length + " args");
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(name, args));
        return jo;
    }

    /** The arguments converted to the parameters (boxed values fit primitives), or null when they don't fit. */
    private static Object[] fit(Executable e, Object[] args, boolean exact) {
        Class<?>[] t = e.getParameterTypes();
        if (t.length != args.length) return null;
        Object[] a = new Object[t.length];
        for (int i = 0; i < t.length; i++) {
            if (args[i] == null && t[i].isPrimitive()) return null;
            if (exact && args[i] != null && !(t[i].isPrimitive() ? BOXES.get(t[i]) == args[i].getClass() : t[i].isInstance(args[i])))
                return null;
            a[i] = BA.castArg(t[i], args[i]);
            if (a[i] == BA.NO_MATCH) return null;
        }
        return a;
    }

    /** Dotted nested class names (android.os.Build.VERSION) resolve too. */
    private static Class<?> classFor(String name) throws ClassNotFoundException {
        String n = name;
        while (true) {
            try {
                return Class.forName(n);
            } catch (ClassNotFoundException e) {
                int dot = n.lastIndexOf('.');
                if (dot < 0) throw new ClassNotFoundException(name);
                n = n.substring(0, dot) + "$" + n.substring(dot + 1);
            }
        }
    }
}
