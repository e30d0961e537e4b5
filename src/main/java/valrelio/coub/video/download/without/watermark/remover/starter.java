package valrelio.coub.video.download.without.watermark.remover;

import android.os.Build;
import android.os.Environment;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

/**
 * The starter service's module (a plain class here; ServiceHelper.StarterHelper runs _process_globals and
 * _service_create once per process by reflection, and main runs _process_globals again).
 */
public class starter {
    public Common __c = null;
    /** The folder the downloads are written to and listed, renamed and deleted from. */
    public static String _downloaddir = "";

    public static String _process_globals() throws Exception {
        // Runs more than once; each run gives the same folder.
        if (Build.VERSION.SDK_INT < 29) {
            // main makes this folder before each download on these versions.
            _downloaddir = File.Combine(File.getDirRootExternal(), main._folder_app_name);
        } else {
            // A folder the app may write without a permission.
            java.io.File _d = BA.applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            _downloaddir = _d == null ? File.getDirInternal() : _d.getAbsolutePath();
        }
        return "";
    }

    public static String _service_create() throws Exception {
        _process_globals();
        new java.io.File(_downloaddir).mkdirs();
        return "";
    }
}
