// Stand-in for the B4A okhttp library's response wrapper (only what httpjob calls), over OkHttp 4's Response.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.io.IOException;
import java.io.InputStream;
import okhttp3.Response;

public class OkHttpResponse extends AbsObjectWrapper<Response> {
    public int getStatusCode() {
        return getObject().code();
    }

    public InputStream GetInputStream() {
        return getObject().body().byteStream();
    }

    /** The body of a failed response as text (the status line when it has none). */
    public String getErrorResponse() throws IOException {
        String s = getObject().body().string();
        return s.isEmpty() ? getObject().code() + " " + getObject().message() : s;
    }

    public void Release() {
        getObject().close();
    }
}
