package valrelio.coub.video.download.without.watermark.remover;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import anywheresoftware.b4h.okhttp.OkHttpResponse;

/**
 * The backend of httpjob (a plain class here, no android Service): it holds the client, runs each job on
 * a worker thread, saves the body to a temp file and delivers the end on the main thread.
 */
public class httputils2service {
    public Common __c = null;
    public static OkHttpClientWrapper _hc = null;
    public static String _tempfolder = "";

    public static String _process_globals() throws Exception {
        // May run more than once: the client is made once.
        if (_hc == null) {
            _hc = new OkHttpClientWrapper();
            _hc.Initialize("hc");
        }
        _tempfolder = BA.applicationContext.getCacheDir().getAbsolutePath();
        return "";
    }

    public static String _submitjob(final httpjob _job) {
        Thread _worker = new Thread(new Runnable() {
            @Override
            public void run() {
                _runjob(_job);
            }
        });
        _worker.setDaemon(true);
        _worker.start();
        return "";
    }

    private static void _runjob(final httpjob _job) {
        boolean _ok = false;
        String _err = "";
        String _file = "";
        try {
            if (_hc == null) {
                _process_globals();
            }
            OkHttpResponse _res = _hc.Execute(_job._getrequest());
            try {
                if (_res.getStatusCode() >= 200 && _res.getStatusCode() < 300) {
                    java.io.File _tmp = java.io.File.createTempFile("job", ".tmp", new java.io.File(_tempfolder));
                    java.nio.file.Files.copy(_res.GetInputStream(), _tmp.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                    _file = _tmp.getName();
                    _ok = true;
                } else {
                    _err = _res.getErrorResponse();
                }
            } finally {
                _res.Release();
            }
        } catch (Exception e) {
            _err = e.toString();
        }
        final boolean _success = _ok;
        final String _errormessage = _err;
        final String _tempfile = _file;
        BA.handler.post(new Runnable() {
            @Override
            public void run() {
                _job._success = _success;
                _job._errormessage = _errormessage;
                _job._tempfile = _tempfile;
                if (!_success) {
                    Common.LogImpl("", "ResponseError. Reason: " + _errormessage, 0);
                }
                // Delivered also while the activity is paused, so the job's end is not lost.
                _job._targetba.raiseEvent2(_job, true, "jobdone", false, _job);
            }
        });
    }
}
