// Stand-in for the B4A runtime's BA (event dispatch core, resumable subs, conversions); written from this app's callers.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import anywheresoftware.b4a.keywords.Common;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static String packageName;
    public static Context applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();

    public Context context;
    public Activity activity;
    public BA processBA;
    public Object eventsTarget;
    public HashMap<String, Method> htSubs;
    public SharedProcessBA sharedProcessBA;
    public BALayout vg;
    private final String className;
    private boolean activityPaused;

    private static Exception lastException;
    private static WeakReference<BA> foreground; // process BA of the activity that was resumed last
    private static final ArrayList<Waiter> waiters = new ArrayList<>();
    private static final HashMap<String, ArrayList<Runnable>> pendingCalls = new HashMap<>();

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        private boolean completed;
        private Object completedValue;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    private static class Waiter {
        String event;
        BA ba;
        ResumableSub rs;
        Object sender;
    }

    /** Process BA (context = app context, vg and processBA null) or activity BA (activity, its layout, its process BA). */
    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = context;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        if (notUsed != null) packageName = notUsed;
        if (processBA == null) {
            sharedProcessBA = new SharedProcessBA();
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        } else {
            sharedProcessBA = processBA.sharedProcessBA;
            htSubs = processBA.htSubs;
            if (context instanceof Activity) activity = (Activity) context;
        }
    }

    /** Class BA: events go to the owner's instance subs. */
    public BA(BA parent, Object owner, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.vg = parent.vg;
        this.processBA = parent.processBA != null ? parent.processBA : parent;
        this.sharedProcessBA = parent.sharedProcessBA;
        this.eventsTarget = owner;
        this.htSubs = htSubs;
        this.className = className;
    }

    /** Public methods named "_x" become subs keyed by "x" in lower case. */
    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getMethods())
            if (m.getName().startsWith("_")) htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
    }

    public boolean subExists(String sub) {
        BA t = processBA != null && eventsTarget == null ? processBA : this;
        return t.htSubs != null && t.htSubs.containsKey(sub.toLowerCase(cul));
    }

    /**
     * Always false in this stub, so no hook sub ever runs; the B4A runtime calls a matching hook
     * sub when the module defines one and reports whether that sub handled the call.
     */
    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public void setActivityPaused(boolean paused) {
        activityPaused = paused;
        if (!paused) foreground = new WeakReference<>(this);
    }

    /**
     * Empty in this stub; in B4A it hands the result to the callback registered through
     * startActivityForResult.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // nothing in this app starts an activity for a result
    }

    public void setLastException(Exception e) {
        lastException = e;
        LogError("LastException: " + e);
    }

    public static Exception getLastException() {
        return lastException;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    // ---- events ----

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwIfMissing, Object... params) {
        event = event.toLowerCase(cul);
        if (params == null) params = new Object[0];
        Waiter w = findWaiter(this, event, sender, true);
        if (w != null) {
            resumeSub(w.rs, w.ba, params);
            return null;
        }
        if (processBA != null && eventsTarget == null) // activity BA: the subs are the process BA's
            return processBA.raiseEvent2(sender, allowDuringPause, event, throwIfMissing, params);
        Object res = null;
        if (activityPaused && !allowDuringPause) {
            LogInfo("ignoring event (activity is paused): " + event);
        } else {
            res = dispatch(sender, event, params, throwIfMissing);
        }
        if (processBA == null && event.equals("activity_resume")) {
            ArrayList<Runnable> calls = pendingCalls.remove(className);
            if (calls != null) for (Runnable r : calls) handler.post(r);
        }
        return res;
    }

    private Object dispatch(Object sender, String event, Object[] params, boolean throwIfMissing) {
        Object old = senderHolder.get();
        senderHolder.set(sender);
        try {
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(event, sender, params);
                if (r != SubDelegator.SubNotFound) return r;
            }
            Method m = htSubs == null ? null : htSubs.get(event);
            if (m == null) {
                if (throwIfMissing) LogError("Sub not found: _" + event + " (" + className + ")");
                return null;
            }
            Object target = Modifier.isStatic(m.getModifiers()) ? null : eventsTarget;
            if (target == null && !Modifier.isStatic(m.getModifiers())) target = findActivity(this);
            return invokeSub(m, target, params);
        } catch (Throwable e) {
            Throwable c = e instanceof InvocationTargetException ? e.getCause() : e;
            LogError("Error in sub _" + event + " (" + className + "): " + Log.getStackTraceString(c));
            lastException = c instanceof Exception ? (Exception) c : new RuntimeException(c);
            return null;
        } finally {
            senderHolder.set(old);
        }
    }

    /** Calls a sub; missing trailing args become defaults, extra args are dropped, boxed values fit primitives. */
    public static Object invokeSub(Method m, Object target, Object[] args) throws Exception {
        Class<?>[] types = m.getParameterTypes();
        Object[] a = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object v = args != null && i < args.length ? args[i] : null;
            Object c = castArg(types[i], v);
            a[i] = c == NO_MATCH ? v : c;
        }
        m.setAccessible(true);
        return m.invoke(target, a);
    }

    public static final Object NO_MATCH = new Object();

    /** Converts a value to a parameter type: boxed numbers to primitives, raw objects into wrappers; NO_MATCH if it can't. */
    @SuppressWarnings("unchecked")
    public static Object castArg(Class<?> t, Object v) {
        if (v == null) {
            if (!t.isPrimitive()) return null;
            if (t == boolean.class) return false;
            if (t == char.class) return (char) 0;
            return castArg(t, 0);
        }
        if (t.isPrimitive()) {
            if (t == boolean.class) return v instanceof Boolean ? v : NO_MATCH;
            if (v instanceof Character) v = (int) (Character) v;
            if (!(v instanceof Number)) return NO_MATCH;
            Number n = (Number) v;
            if (t == int.class) return n.intValue();
            if (t == long.class) return n.longValue();
            if (t == double.class) return n.doubleValue();
            if (t == float.class) return n.floatValue();
            if (t == short.class) return n.shortValue();
            if (t == byte.class) return n.byteValue();
            return (char) n.intValue();
        }
        if (t.isInstance(v)) return v;
        Object raw = v instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) v).getObjectOrNull() : v;
        if (AbsObjectWrapper.class.isAssignableFrom(t)) {
            try {
                AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) t.getDeclaredConstructor().newInstance();
                w.setObject(raw);
                return w;
            } catch (Exception e) {
                return NO_MATCH;
            }
        }
        return raw != null && t.isInstance(raw) ? raw : NO_MATCH;
    }

    public Object raiseEventFromUI(Object sender, String event, Object... params) {
        handler.post(() -> raiseEvent2(sender, false, event, false, params));
        return null;
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwIfMissing, Object[] params) {
        handler.post(() -> raiseEvent2(sender, false, event, throwIfMissing, params));
    }

    // ---- resumable subs (used by Common) ----

    private static boolean related(BA a, BA b) {
        return a == b || a.processBA == b || b.processBA == a || (a.processBA != null && a.processBA == b.processBA);
    }

    /** The first sub waiting for this event of ba (or a related BA) and sender; taken off the list when take. */
    private static Waiter findWaiter(BA ba, String event, Object sender, boolean take) {
        for (Iterator<Waiter> it = waiters.iterator(); it.hasNext(); ) {
            Waiter w = it.next();
            if (w.event.equals(event) && related(w.ba, ba) && (w.sender == null || w.sender == sender)) {
                if (take) it.remove();
                return w;
            }
        }
        return null;
    }

    private static void resumeSub(ResumableSub rs, BA ba, Object[] args) {
        try {
            rs.resume(ba, args);
        } catch (Throwable e) {
            LogError("Error in resumable sub " + rs.getClass().getSimpleName() + ": " + Log.getStackTraceString(e));
            lastException = e instanceof Exception ? (Exception) e : new RuntimeException(e);
        }
    }

    /** Common.WaitFor: the next matching event resumes rs with the event's arguments. */
    public static void waitFor(String event, BA ba, ResumableSub rs, Object sender) {
        event = event.toLowerCase(cul);
        if (sender instanceof Common.ResumableSubWrapper && event.equals("complete")) {
            ResumableSub other = ((Common.ResumableSubWrapper) sender).getObjectOrNull();
            if (other != null && other.completed) { // finished before this WaitFor: resume with its result
                Object[] args = {other.completedValue};
                handler.post(() -> resumeSub(rs, ba, args));
                return;
            }
        }
        Waiter w = new Waiter();
        w.event = event;
        w.ba = ba;
        w.rs = rs;
        w.sender = sender;
        waiters.add(w);
    }

    /** Common.ReturnFromResumableSub: "complete" with the value reaches the sub waiting on rs (now or when it waits). */
    public static void returnFromResumableSub(ResumableSub rs, Object value) {
        if (rs.completed) return; // only the first return counts
        rs.completed = true;
        rs.completedValue = value;
        for (Iterator<Waiter> it = waiters.iterator(); it.hasNext(); ) {
            Waiter w = it.next();
            if (w.event.equals("complete") && w.sender instanceof Common.ResumableSubWrapper
                    && ((Common.ResumableSubWrapper) w.sender).getObjectOrNull() == rs) {
                it.remove();
                handler.post(() -> resumeSub(w.rs, w.ba, new Object[]{value}));
                return;
            }
        }
    }

    public static void sleep(BA ba, ResumableSub rs, int ms) {
        handler.postDelayed(() -> resumeSub(rs, ba, null), Math.max(0, ms));
    }

    /** Common.CallSubDelayed*: runs the sub on a later message; an activity that is not in front is started first. */
    public static void callSubDelayed(BA ba, Object target, String sub, Object... args) {
        Object sender = ba == null ? null : ba.eventsTarget;
        String event = sub.toLowerCase(cul);
        handler.post(() -> {
            try {
                if (target instanceof B4AClass.ImplB4AClass) {
                    ((B4AClass.ImplB4AClass) target).ba.raiseEvent2(sender, true, event, false, args);
                    return;
                }
                Class<?> cls = (Class<?>) target;
                BA pba = (BA) staticField(cls, "processBA");
                if (!Activity.class.isAssignableFrom(cls)) {
                    if (pba != null) pba.raiseEvent2(sender, true, event, false, args);
                    else for (Method m : cls.getMethods())
                        if (m.getName().equalsIgnoreCase("_" + event)) invokeSub(m, null, args);
                    return;
                }
                Waiter w = pba == null ? null : findWaiter(pba, event, sender, false);
                if (w != null || (pba != null && !pba.activityPaused && staticField(cls, "mostCurrent") != null)) {
                    pba.raiseEvent2(sender, false, event, false, args);
                } else {
                    pendingCalls.computeIfAbsent(cls.getName(), k -> new ArrayList<>())
                            .add(() -> callSubDelayed(ba, target, sub, args));
                    Common.StartActivity(ba, cls);
                }
            } catch (Exception e) {
                LogError("CallSubDelayed " + sub + " failed: " + e);
                if (ba != null) ba.setLastException(e);
            }
        });
    }

    private static Object staticField(Class<?> cls, String name) {
        try {
            return cls.getField(name).get(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** The activity that belongs to ba (its own, its process's), else the activity in front; null if none. */
    public static Activity findActivity(BA ba) {
        if (ba != null) {
            if (ba.activity != null) return ba.activity;
            BA a = ba.sharedProcessBA != null && ba.sharedProcessBA.activityBA != null ? ba.sharedProcessBA.activityBA.get() : null;
            if (a != null && a.activity != null) return a.activity;
        }
        BA f = foreground == null ? null : foreground.get();
        if (f == null || f.activityPaused || f.sharedProcessBA.activityBA == null) return null;
        BA a = f.sharedProcessBA.activityBA.get();
        return a == null || a.activity.isFinishing() ? null : a.activity;
    }

    // ---- logging ----

    public static void Log(String msg) {
        LogInfo(msg);
    }

    public static void LogInfo(String msg) {
        System.out.println(msg);
        Log.i("B4A", msg);
    }

    public static void LogError(String msg) {
        System.out.println(msg);
        Log.e("B4A", msg);
    }

    // ---- conversions ----

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float) return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Character) return (Character) o;
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean) return (Boolean) o;
        String s = String.valueOf(o).trim();
        if (s.equalsIgnoreCase("true")) return true;
        if (s.equalsIgnoreCase("false")) return false;
        throw new RuntimeException("Cannot parse: " + s + " as boolean");
    }

    public static String NumberToString(int n) {
        return String.valueOf(n);
    }

    public static String NumberToString(double d) {
        if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) return String.valueOf((long) d);
        return String.valueOf(d);
    }

    public static int switchObjectToInt(Object value, Object... cases) {
        for (int i = 0; i < cases.length; i++) {
            Object c = cases[i];
            if (value instanceof Number && c instanceof Number
                    ? ((Number) value).doubleValue() == ((Number) c).doubleValue() : String.valueOf(value).equals(String.valueOf(c)))
                return i;
        }
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }
}
