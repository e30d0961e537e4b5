// Stand-in for the permission-request library: asks the activity for the missing permissions and
// reports the outcome. Written from this app's callers.
package me.weyye.hipermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/**
 * All granted: onFinish at once. Otherwise the activity is asked (requestPermissions) and the grants
 * are checked again every CHECK_MS on the main looper; once all are granted onFinish runs, and if
 * some are still refused after CHECKS checks, onDeny runs for each of them.
 */
public class HiPermission {
    static final long CHECK_MS = 500;
    static final int CHECKS = 20;
    private final Context context;
    private List<PermissionItem> items = new ArrayList<>();

    private HiPermission(Context context) { this.context = context; }

    public static HiPermission create(Context context) { return new HiPermission(context); }

    public HiPermission permissions(List<PermissionItem> items) { this.items = items; return this; }

    public HiPermission msg(String message) { return this; }

    public void checkMutiPermission(PermissionCallback cb) {
        List<String> missing = missing();
        if (missing.isEmpty()) {
            cb.onFinish();
            return;
        }
        if (context instanceof Activity) ((Activity) context).requestPermissions(missing.toArray(new String[0]), 1);
        check(cb, 1);
    }

    private void check(PermissionCallback cb, int n) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (missing().isEmpty()) cb.onFinish();
            else if (n < CHECKS) check(cb, n + 1);
            else for (int i = 0; i < items.size(); i++)
                if (!granted(items.get(i).permission)) cb.onDeny(items.get(i).permission, i);
        }, CHECK_MS);
    }

    private List<String> missing() {
        List<String> m = new ArrayList<>();
        for (PermissionItem it : items) if (!granted(it.permission)) m.add(it.permission);
        return m;
    }

    private boolean granted(String p) {
        return context.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
    }
}
