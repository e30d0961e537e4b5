// Stand-in for the B4A okhttp library's client wrapper (only what httpjob calls), handing on to OkHttp 4.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.io.IOException;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkHttpClientWrapper extends AbsObjectWrapper<OkHttpClient> {
    public void Initialize(String eventName) {
        setObject(new OkHttpClient());
    }

    /** Synchronous: call it off the main thread. */
    public OkHttpResponse Execute(OkHttpRequest request) throws IOException {
        OkHttpResponse res = new OkHttpResponse();
        res.setObject(getObject().newCall(request.getObject().build()).execute());
        return res;
    }

    /** With the system property coub.stubserver set, every URL goes to that base (path and query kept). */
    public static String rewriteUrl(String url) {
        String base = System.getProperty("coub.stubserver");
        HttpUrl u = url == null ? null : HttpUrl.parse(url);
        if (base == null || base.isEmpty() || u == null) return url;
        if (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        String q = u.encodedQuery();
        return base + u.encodedPath() + (q == null ? "" : "?" + q);
    }
}
