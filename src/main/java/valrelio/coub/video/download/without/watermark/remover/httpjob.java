package valrelio.coub.video.download.without.watermark.remover;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4h.okhttp.OkHttpRequest;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One HTTP request. _download prepares a GET and posts its sending to the main handler, so headers set
 * through _getrequest right after still go out. httputils2service runs it off the main thread; at the
 * end "jobdone" is raised on the BA given to _initialize, with the job as sender and single argument.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public String _jobname = "";
    public boolean _success = false;
    public String _errormessage = "";
    public Object _target = null;
    public BA _targetba = null;
    public OkHttpRequest _req = null;
    /** The name of the saved response body in httputils2service._tempfolder, until _release. */
    public String _tempfile = "";

    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "valrelio.coub.video.download.without.watermark.remover.httpjob");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        _jobname = "";
        _success = false;
        _errormessage = "";
        _target = null;
        _req = new OkHttpRequest();
        _tempfile = "";
        return "";
    }

    public String _initialize(BA _ba, String _name, Object _targetmodule) throws Exception {
        innerInitialize(_ba);
        _jobname = _name;
        _target = _targetmodule;
        _targetba = _ba;
        return "";
    }

    public String _download(String _link) throws Exception {
        _req.InitializeGet(_link);
        BA.handler.post(new Runnable() {
            @Override
            public void run() {
                httputils2service._submitjob(httpjob.this);
            }
        });
        return "";
    }

    public OkHttpRequest _getrequest() throws Exception {
        return _req;
    }

    public String _getstring() throws Exception {
        return new String(java.nio.file.Files.readAllBytes(new java.io.File(httputils2service._tempfolder, _tempfile).toPath()), "UTF8");
    }

    public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _getinputstream() throws Exception {
        return anywheresoftware.b4a.objects.streams.File.OpenInput(httputils2service._tempfolder, _tempfile);
    }

    public String _release() throws Exception {
        if (_tempfile.length() > 0) {
            new java.io.File(httputils2service._tempfolder, _tempfile).delete();
        }
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
