// Stand-in for the B4A image-loading wrapper (URL, file or bitmap into an ImageView); written from this
// app's callers.
package ir.aghajari.retrofitglide;

import android.graphics.Bitmap;
import anywheresoftware.b4a.BA;

public class Amir_Glide {
    public Amir_Glide Initializer(BA ba) { return this; }

    public Amir_Glide Default() { return this; }

    public Loader LoadWith() { return new Loader(); }

    public Options getRO() { return new Options(); }

    /** Picks the image source. */
    public static class Loader {
        String url, dir, name;
        Bitmap bitmap;

        public Loader URL(String u) { url = u; return this; }

        public Loader File(String d, String n) { dir = d; name = n; return this; }

        public Loader Bitmap(Bitmap b) { bitmap = b; return this; }

        public Amir_RequestBuilder Apply(Options o) { return new Amir_RequestBuilder(this, o); }
    }

    /** Request options: center crop; the cache strategy is accepted and ignored (no cache). */
    public static class Options {
        boolean centerCrop;

        public Options CenterCrop() { centerCrop = true; return this; }

        public Options DiskCacheStrategy(String s) { return this; }
    }
}
