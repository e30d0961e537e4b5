// Stand-in for the B4A okhttp library's request wrapper (only what httpjob calls), over OkHttp 4's Request.Builder.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.AbsObjectWrapper;
import okhttp3.Request;

public class OkHttpRequest extends AbsObjectWrapper<Request.Builder> {
    public void InitializeGet(String url) {
        setObject(new Request.Builder().url(OkHttpClientWrapper.rewriteUrl(url)));
    }

    public void SetHeader(String name, String value) {
        getObject().header(name, value);
    }
}
