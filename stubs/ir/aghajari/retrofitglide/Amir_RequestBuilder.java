// Stand-in for the B4A image-loading wrapper's request: loads off the main thread and sets the image
// on the main thread. Written from this app's callers.
package ir.aghajari.retrofitglide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Amir_RequestBuilder {
    private final Amir_Glide.Loader src;
    private final Amir_Glide.Options opts;

    Amir_RequestBuilder(Amir_Glide.Loader src, Amir_Glide.Options opts) {
        this.src = src;
        this.opts = opts;
    }

    /** Loads the source on a worker thread; on failure the view is left as it is. */
    public void Into(ImageView view) {
        new Thread(() -> {
            Bitmap b = null;
            try {
                b = load();
            } catch (Exception e) {
                System.err.println("image load failed: " + e);
            }
            Bitmap img = b;
            if (img != null) new Handler(Looper.getMainLooper()).post(() -> {
                if (opts != null && opts.centerCrop) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setImageBitmap(img);
            });
        }, "image-load").start();
    }

    // URLs go through the HTTP stand-in's rewrite (system property coub.stubserver).
    private Bitmap load() throws Exception {
        if (src.bitmap != null) return src.bitmap;
        if (src.url != null) {
            HttpURLConnection c = (HttpURLConnection) new URL(OkHttpClientWrapper.rewriteUrl(src.url)).openConnection();
            c.setConnectTimeout(15000);
            c.setReadTimeout(30000);
            try (InputStream in = c.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                c.disconnect();
            }
        }
        if (src.name == null) return null;
        String path = new File(src.dir, src.name).getPath();
        Bitmap b = BitmapFactory.decodeFile(path);
        if (b != null) return b;
        // not a picture: take a frame, as for a video file
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(path);
            return r.getFrameAtTime();
        } finally {
            r.release();
        }
    }
}
