// Stand-in for the B4A runtime's ServiceHelper (starts the app's starter module before the first activity); written from this app's callers.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        private static boolean started;

        /** Runs PKG.starter's _process_globals and _service_create once per process; true = the caller goes on itself. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable whenReady, boolean isService) {
            if (!started) {
                started = true;
                try {
                    Class<?> starter = Class.forName(BA.packageName + ".starter");
                    starter.getMethod("_process_globals").invoke(null);
                    starter.getMethod("_service_create").invoke(null);
                } catch (Exception e) {
                    BA.LogError("Starter failed: " + (e.getCause() != null ? e.getCause() : e));
                }
            }
            return true;
        }
    }
}
