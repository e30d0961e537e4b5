// Stand-in for the B4A runtime's File keyword (folders incl. the assets marker, streams); written from this app's callers.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }

    /** A marker, not a real folder: files in it are read through the AssetManager. */
    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getPath();
    }

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static String Combine(String dir, String fileName) {
        return new java.io.File(dir, fileName).toString();
    }

    public static boolean Exists(String dir, String fileName) {
        if (!ASSETS.equals(dir)) return new java.io.File(dir, fileName).exists();
        try (InputStream in = BA.applicationContext.getAssets().open(fileName)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void MakeDir(String parent, String dir) {
        new java.io.File(parent, dir).mkdirs();
    }

    public static boolean Delete(String dir, String fileName) {
        return new java.io.File(dir, fileName).delete();
    }

    public static void WriteString(String dir, String fileName, String text) throws IOException {
        try (OutputStream out = new FileOutputStream(new java.io.File(dir, fileName))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(fileName) : new FileInputStream(new java.io.File(dir, fileName)));
        return w;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws FileNotFoundException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
        return w;
    }

    /** Copies all of in to out, then closes in (out stays open). */
    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        in.close();
    }
}
