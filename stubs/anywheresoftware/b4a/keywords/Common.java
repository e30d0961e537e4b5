// Stand-in for the B4A runtime's Common keywords (all static); written from this app's callers.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = Resources.getSystem().getDisplayMetrics().density;
    public static final Colors Colors = null;
    public static final TypefaceWrapper Typeface = null;
    public static final GravityWrapper Gravity = null;
    public static final DialogResponseWrapper DialogResponse = null;
    public static final Bit Bit = null;
    private static final Random random = new Random();
    private static ProgressDialog progressDialog;

    public static class GravityWrapper {
        public static final int TOP = 48, LEFT = 3, FILL_VERTICAL = 112, FILL_HORIZONTAL = 7;
    }

    public static class DialogResponseWrapper {
        public static final int POSITIVE = -1, NEGATIVE = -2, CANCEL = -3;
    }

    public static class Bit {
        public static int Or(int a, int b) {
            return a | b;
        }
    }

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    /** What Common.LastException gives; as a string it is the exception with its message. */
    public static class ExceptionWrapper extends AbsObjectWrapper<Exception> {
        @Override
        public String toString() {
            return String.valueOf(getObjectOrNull());
        }
    }

    // ---- logging, numbers, strings ----

    public static void LogImpl(String logId, String msg, int color) {
        // The logId and color arguments are ignored in this stub, so every message goes out the
        // same way; in B4A, LogColor shows the message in the given color in the IDE logs.
        BA.LogInfo(msg);
    }

    private static DisplayMetrics metrics() {
        return (BA.applicationContext != null ? BA.applicationContext.getResources() : Resources.getSystem()).getDisplayMetrics();
    }

    public static int DipToCurrent(int dip) {
        return (int) (metrics().density * dip);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        int w = ba != null && ba.vg != null && ba.vg.getWidth() > 0 ? ba.vg.getWidth() : metrics().widthPixels;
        return (int) (percent / 100f * w);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        int h = ba != null && ba.vg != null && ba.vg.getHeight() > 0 ? ba.vg.getHeight() : metrics().heightPixels;
        return (int) (percent / 100f * h);
    }

    /** A random number from min (inclusive) to max (exclusive). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static String SmartStringFormatter(String format, Object value) {
        // The format is ignored in this stub and the value is only converted to a string. In B4A,
        // smart-string specifiers such as $1.2{x}$ format numbers.
        return BA.ObjectToString(value);
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.setObject(new ArrayList<>(Arrays.asList(array)));
        return l;
    }

    public static Map createMap(Object[] keyValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i + 1 < keyValues.length; i += 2) m.Put(keyValues[i], keyValues[i + 1]);
        return m;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
        try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
            Bitmap b = BitmapFactory.decodeStream(in);
            if (b == null) throw new RuntimeException("Error loading bitmap: " + fileName);
            bw.setObject(b);
        }
        return bw;
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static ExceptionWrapper LastException(BA ba) {
        ExceptionWrapper w = new ExceptionWrapper();
        w.setObject(BA.getLastException());
        return w;
    }

    public static void DoEvents() {
        // running queued main-looper messages here is not safe under the test host: a no-op
    }

    // ---- resumable subs and delayed calls ----

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        BA.waitFor(event, ba, rs, sender);
    }

    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object result) {
        BA.returnFromResumableSub(rs, result);
    }

    public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
        BA.sleep(ba, rs, ms);
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        BA.callSubDelayed(ba, component, sub);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
        BA.callSubDelayed(ba, component, sub, arg);
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        BA.callSubDelayed(ba, component, sub, arg1, arg2);
    }

    // ---- activities, toasts and dialogs ----

    /** Starts an activity class or an Intent, from the activity in front if there is one. */
    public static void StartActivity(BA ba, Object classOrIntent) {
        Activity front = BA.findActivity(null);
        Context ctx = front != null ? front : BA.applicationContext;
        // Any argument that is not an Intent is cast to Class, so an activity name passed as a
        // string throws ClassCastException in this stub; B4A accepts the name as a string too.
        Intent i = classOrIntent instanceof Intent ? (Intent) classOrIntent : new Intent(ctx, (Class<?>) classOrIntent);
        if (front == null) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(i);
    }

    public static void ExitApplication() {
        // In this stub, only the activity in front is finished and the process keeps running,
        // unlike B4A, where ExitApplication ends the process.
        Activity a = BA.findActivity(null);
        if (a != null) a.finish();
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Shows a dialog; an empty button text leaves the button out. Raises msgbox_result(-1/-3/-2) on ba. */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
                                      CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
        AlertDialog.Builder b = new AlertDialog.Builder(BA.findActivity(ba)).setTitle(title).setMessage(message).setCancelable(cancelable);
        DialogInterface.OnClickListener l = (d, which) -> ba.raiseEvent(d, "msgbox_result", which);
        if (positive.length() > 0) b.setPositiveButton(positive, l);
        if (cancel.length() > 0) b.setNeutralButton(cancel, l);
        if (negative.length() > 0) b.setNegativeButton(negative, l);
        b.setOnCancelListener(d -> ba.raiseEvent(d, "msgbox_result", DialogResponseWrapper.CANCEL));
        if (icon != null && icon.IsInitialized())
            b.setIcon(new android.graphics.drawable.BitmapDrawable(BA.applicationContext.getResources(), icon.getObject()));
        return b.show();
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        progressDialog = new ProgressDialog(BA.findActivity(ba));
        progressDialog.setMessage(text);
        progressDialog.show();
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;
    }
}
