// Stand-in for the B4A Phone library's PackageManager wrapper; written from this app's callers.
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.content.pm.PackageInfo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class PackageManagerWrapper {
    /** The launch intent of a package; uninitialized when it has none. */
    public IntentWrapper GetApplicationIntent(String packageName) {
        IntentWrapper w = new IntentWrapper();
        Intent i = BA.applicationContext.getPackageManager().getLaunchIntentForPackage(packageName);
        w.setObject(i);
        return w;
    }

    /** The names of the installed packages. */
    public List GetInstalledPackages() {
        List l = new List();
        l.Initialize();
        for (PackageInfo p : BA.applicationContext.getPackageManager().getInstalledPackages(0)) l.Add(p.packageName);
        return l;
    }
}
