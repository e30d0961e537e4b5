// Stand-in for the B4A runtime's LayoutBuilder (loads layouts, runs designer scripts); written from this app's callers.
// Layouts are plain JSON (assets/<name>.json), not B4A's .bal files; the form is described at loadLayout.
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LayoutBuilder {
    /** The diagonal (inches) at which scaleAll changes nothing: the designer's standard variant, 320x480 dip at 160 dpi. */
    public static final double BASE_INCHES = Math.hypot(320, 480) / 160;
    private static double scaleRate = 0.3;
    private static final Pattern REL = Pattern.compile("(-?[0-9.]+)%([xy])([+-][0-9.]+)?");

    public static class ViewWrapperAndAnchor {
        private static final int LEFT = 0, TOP = 0, BOTH = 2;
        public ViewWrapper<?> vw;
        /** BOTH: the distance to the parent's right (bottom) edge is kept (scaled) instead of the width (height). */
        public int hanchor, vanchor;
        int right, bottom;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    private static DisplayMetrics metrics() {
        return BA.applicationContext.getResources().getDisplayMetrics();
    }

    /** The screen's diagonal in inches. */
    public static double getScreenSize() {
        DisplayMetrics m = metrics();
        return Math.hypot(m.widthPixels, m.heightPixels) / m.densityDpi;
    }

    public static boolean isPortrait() {
        DisplayMetrics m = metrics();
        return m.heightPixels >= m.widthPixels;
    }

    /** scale = 1 + rate * (diagonal / BASE_INCHES - 1): 1.0 on the base screen, larger on larger screens. */
    public static double getScale() {
        return 1 + scaleRate * (getScreenSize() / BASE_INCHES - 1);
    }

    /** Scales positions, sizes and text sizes of the views by getScale(); parents must come before children. */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double f = getScale();
        for (ViewWrapperAndAnchor a : views.values()) {
            ViewWrapper<?> w = a.vw;
            View p = (View) w.getObject().getParent();
            int l = (int) (w.getLeft() * f), t = (int) (w.getTop() * f);
            int wd = a.hanchor == ViewWrapperAndAnchor.BOTH ? sizeOf(p, true) - l - (int) (a.right * f) : (int) (w.getWidth() * f);
            int ht = a.vanchor == ViewWrapperAndAnchor.BOTH ? sizeOf(p, false) - t - (int) (a.bottom * f) : (int) (w.getHeight() * f);
            w.SetLayout(l, t, Math.max(0, wd), Math.max(0, ht));
            if (w.getObject() instanceof TextView tv) tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * f));
        }
    }

    /** A view's size from its layout params when set, else from the last layout pass. */
    public static int sizeOf(View v, boolean width) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        int s = p == null ? -1 : width ? p.width : p.height;
        return s >= 0 ? s : width ? v.getWidth() : v.getHeight();
    }

    /**
     * Loads assets/<name>.json into parent. The file is a JSON array of views, parents before children:
     * {"name", "type": Panel|Label|Button|ImageView|EditText|Spinner|TabStrip|toolbar|CustomView,
     *  "parent" (a Panel named earlier; default: the loading parent), "left", "top", "width", "height"
     *  (dip numbers, or "N%x" / "N%y" of the parent's width / height plus an optional "+M"/"-M" dip, or -1 for
     *  width/height: up to the parent's right/bottom edge), "text", "textColor", "textSize" (sp), "color"
     *  (background; "#AARRGGBB"), "gravity" (center), "typeface" (bold or materialicons), "hint", "drawable"
     *  (ImageView: a drawable resource name), "tabHeight" (TabStrip, dip), and for CustomView "class"}.
     * Events take the view's name. Each view is bound to the field _<name> of ba.eventsTarget (or of ba.activity),
     * then designerscripts.LS_<name>.LS_general runs, then custom views get _initialize(ba, callback, name) and
     * _designercreateview(base panel, label, empty props); callback = ba.eventsTarget, or the activity's class.
     */
    public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
        name = name.toLowerCase(Locale.ROOT);
        JSONArray specs;
        try (InputStream in = ba.context.getAssets().open(name + ".json")) {
            specs = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        float d = ba.context.getResources().getDisplayMetrics().density;
        Object target = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
        HashMap<String, ViewGroup> panels = new HashMap<>();
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        ArrayList<Object[]> customs = new ArrayList<>();
        for (int i = 0; i < specs.length(); i++) {
            JSONObject s = specs.getJSONObject(i);
            String vn = s.getString("name").toLowerCase(Locale.ROOT), type = s.optString("type", "Panel").toLowerCase(Locale.ROOT);
            ViewGroup p = s.has("parent") ? panels.get(s.getString("parent").toLowerCase(Locale.ROOT)) : parent;
            ViewWrapper<?> w = create(type);
            w.Initialize(ba, type.equals("customview") ? "" : vn);
            style(w.getObject(), s, d);
            int pw = sizeOf(p, true), ph = sizeOf(p, false);
            int l = dim(s.opt("left"), pw, ph, d), t = dim(s.opt("top"), pw, ph, d);
            Object ow = s.opt("width"), oh = s.opt("height");
            int wd = fill(ow) ? pw - l : dim(ow, pw, ph, d), ht = fill(oh) ? ph - t : dim(oh, pw, ph, d);
            p.addView(w.getObject(), new BALayout.LayoutParams(l, t, wd, ht));
            ViewWrapperAndAnchor a = new ViewWrapperAndAnchor(w);
            a.hanchor = fill(ow) || ow instanceof String ? ViewWrapperAndAnchor.BOTH : ViewWrapperAndAnchor.LEFT;
            a.vanchor = fill(oh) || oh instanceof String ? ViewWrapperAndAnchor.BOTH : ViewWrapperAndAnchor.TOP;
            a.right = pw - l - wd;
            a.bottom = ph - t - ht;
            views.put(vn, a);
            if (w instanceof TabStripViewPager ts && s.has("tabHeight")) ts.setTabHeight(Math.round((float) s.getDouble("tabHeight") * d));
            if (w instanceof PanelWrapper) panels.put(vn, (ViewGroup) w.getObject());
            if (type.equals("customview")) customs.add(new Object[]{s, w, vn});
            else bind(target, vn, w);
        }
        Class<?> script = null;
        try {
            script = Class.forName(ba.context.getPackageName() + ".designerscripts.LS_" + name);
        } catch (ClassNotFoundException e) {
            // no designer script for this layout
        }
        if (script != null) invoke(script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class),
                null, views, sizeOf(parent, true), sizeOf(parent, false), d);
        for (Object[] c : customs) {
            JSONObject s = (JSONObject) c[0];
            Object inst = Class.forName(s.getString("class")).getDeclaredConstructor().newInstance();
            Object callback = ba.eventsTarget != null ? ba.eventsTarget : ba.activity != null ? ba.activity.getClass() : null;
            call(inst, "_initialize", ba, callback, c[2]);
            LabelWrapper lbl = new LabelWrapper();
            lbl.Initialize(ba, "");
            style(lbl.getObject(), s, d);
            Map props = new Map();
            props.Initialize();
            call(inst, "_designercreateview", ((PanelWrapper) c[1]).getObject(), lbl, props);
            bind(target, (String) c[2], inst);
        }
    }

    private static ViewWrapper<?> create(String type) {
        switch (type) {
            case "panel": case "customview": return new PanelWrapper();
            case "label": return new LabelWrapper();
            case "button": return new ButtonWrapper();
            case "imageview": return new ImageViewWrapper();
            case "edittext": return new EditTextWrapper();
            case "spinner": return new SpinnerWrapper();
            case "tabstrip": return new TabStripViewPager();
            case "toolbar": return new ACToolbarLightWrapper();
            default: throw new IllegalArgumentException("Unknown view type: " + type);
        }
    }

    private static boolean fill(Object o) {
        return o instanceof Number && ((Number) o).intValue() == -1;
    }

    private static int dim(Object o, int pw, int ph, float d) {
        if (o == null) return 0;
        if (o instanceof Number) return Math.round(((Number) o).floatValue() * d);
        Matcher m = REL.matcher(o.toString().replace(" ", ""));
        if (!m.matches()) throw new IllegalArgumentException("Bad position or size: " + o);
        float v = Float.parseFloat(m.group(1)) / 100f * (m.group(2).equals("x") ? pw : ph);
        if (m.group(3) != null) v += Float.parseFloat(m.group(3)) * d;
        return Math.round(v);
    }

    private static void style(View v, JSONObject s, float d) throws Exception {
        if (s.has("color")) v.setBackgroundColor(Color.parseColor(s.getString("color")));
        if (v instanceof TextView tv) {
            if (s.has("text")) tv.setText(s.getString("text"));
            if (s.has("hint")) tv.setHint(s.getString("hint"));
            if (s.has("textColor")) tv.setTextColor(Color.parseColor(s.getString("textColor")));
            if (s.has("textSize")) tv.setTextSize((float) s.getDouble("textSize"));
            if (s.optString("gravity").equals("center")) tv.setGravity(Gravity.CENTER);
            if (s.has("typeface")) tv.setTypeface(s.getString("typeface").equals("bold") ? Typeface.DEFAULT_BOLD : TypefaceWrapper.getMATERIALICONS());
        }
        if (v instanceof ImageView iv && s.has("drawable"))
            iv.setImageResource(v.getResources().getIdentifier(s.getString("drawable"), "drawable", v.getContext().getPackageName()));
    }

    /** Sets the field _<name> (if the target has one) to the view wrapper or custom view. */
    private static void bind(Object target, String name, Object value) throws IllegalAccessException {
        if (target == null) return;
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("_" + name);
                f.setAccessible(true);
                f.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
    }

    private static void call(Object inst, String method, Object... args) throws Exception {
        for (Method m : inst.getClass().getMethods())
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                invoke(m, inst, args);
                return;
            }
        throw new NoSuchMethodException(inst.getClass().getName() + "." + method);
    }

    private static void invoke(Method m, Object target, Object... args) throws Exception {
        try {
            m.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }
}
