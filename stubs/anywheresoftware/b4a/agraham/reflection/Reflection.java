// Stand-in for the Reflection library (static fields, methods and constructors by type names); written from this app's callers.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    public Object GetActivity(BA ba) {
        return BA.findActivity(ba);
    }

    public Object GetStaticField(String className, String field) throws Exception {
        return Class.forName(className).getField(field).get(null);
    }

    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        Method m = Target.getClass().getMethod(method, classes(types));
        m.setAccessible(true);
        return m.invoke(Target, args);
    }

    public Object CreateObject2(String className, Object[] args, String[] types) throws Exception {
        return Class.forName(className).getConstructor(classes(types)).newInstance(args);
    }

    /** "java.lang.int" (or "int") and the like name primitives. */
    private static Class<?>[] classes(String[] names) throws ClassNotFoundException {
        Class<?>[] c = new Class<?>[names.length];
        for (int i = 0; i < names.length; i++) {
            String n = names[i].startsWith("java.lang.") ? names[i].substring(10) : names[i];
            switch (n) {
                case "int": c[i] = int.class; break;
                case "long": c[i] = long.class; break;
                case "boolean": c[i] = boolean.class; break;
                case "float": c[i] = float.class; break;
                case "double": c[i] = double.class; break;
                case "short": c[i] = short.class; break;
                case "byte": c[i] = byte.class; break;
                case "char": c[i] = char.class; break;
                default: c[i] = Class.forName(names[i]);
            }
        }
        return c;
    }
}
